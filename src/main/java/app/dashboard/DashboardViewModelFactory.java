/*
 * Constructs a DashboardViewModel from ten dependencies, each drawn from its own provider, then
 * passes the new object and an AppConfig to FieldInjector.injectField. The
 * DashboardContentProvider it needs is the type ServiceFactory produces and the
 * DailyReminderScheduler is the type ContextBoundFactory produces, though which factories back
 * these providers is set by whatever creates this one. get() always builds a fresh instance, while
 * newInstance builds one without the field injection step.
 */
package app.dashboard;

import app.activity.repository.ActivityRepository;
import app.analytics.AnalyticsTracker;
import app.collect.ItemCollector;
import app.config.AppConfig;
import app.context.di.DailyReminderScheduler;
import app.core.StringStore;
import app.core.base.FieldInjector;
import app.loading.LoadingViewManager;
import selection.LessonSelection;
import app.therapy3.TherapyPreferences;
import therapy2.TherapyRepository;

import com.evratia.android.app.ui.dashboard.DashboardViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
  /**
   * Supplies the DashboardContentProvider, the first constructor argument.
   */
  private final Provider<DashboardContentProvider> serviceProvider;

  private final Provider<ItemCollector> helperProvider;

  private final Provider<TherapyRepository> sessionProvider;

  private final Provider<LessonSelection> configProvider;

  private final Provider<ActivityRepository> storeProvider;

  private final Provider<LoadingViewManager> clientProvider;

  private final Provider<StringStore> repositoryProvider;

  private final Provider<AnalyticsTracker> dataProvider;

  private final Provider<TherapyPreferences> settingsProvider;

  /**
   * Supplies the DailyReminderScheduler, the last constructor argument.
   */
  private final Provider<DailyReminderScheduler> analyticsProvider;

  /**
   * Used only after construction, for FieldInjector.injectField; it is never a constructor
   * argument.
   */
  private final Provider<AppConfig> injectorProvider;

  public DashboardViewModelFactory(Provider<DashboardContentProvider> serviceProvider,
      Provider<ItemCollector> helperProvider, Provider<TherapyRepository> sessionProvider,
      Provider<LessonSelection> configProvider, Provider<ActivityRepository> storeProvider,
      Provider<LoadingViewManager> clientProvider, Provider<StringStore> repositoryProvider,
      Provider<AnalyticsTracker> dataProvider, Provider<TherapyPreferences> settingsProvider,
      Provider<DailyReminderScheduler> analyticsProvider, Provider<AppConfig> injectorProvider) {
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.injectorProvider = injectorProvider;
  }

  public static DashboardViewModelFactory create(Provider<DashboardContentProvider> serviceProvider,
      Provider<ItemCollector> helperProvider, Provider<TherapyRepository> sessionProvider,
      Provider<LessonSelection> configProvider, Provider<ActivityRepository> storeProvider,
      Provider<LoadingViewManager> clientProvider, Provider<StringStore> repositoryProvider,
      Provider<AnalyticsTracker> dataProvider, Provider<TherapyPreferences> settingsProvider,
      Provider<DailyReminderScheduler> analyticsProvider, Provider<AppConfig> injectorProvider) {
    return new DashboardViewModelFactory(serviceProvider, helperProvider, sessionProvider, configProvider, storeProvider, clientProvider, repositoryProvider, dataProvider, settingsProvider, analyticsProvider, injectorProvider);
  }

  /**
   * Parameter names here do not describe their types, for example analytics is a
   * DailyReminderScheduler and data an AnalyticsTracker, so go by the types when editing.
   */
  public static DashboardViewModel newInstance(DashboardContentProvider service,
      ItemCollector helper, TherapyRepository session, LessonSelection config,
      ActivityRepository store, LoadingViewManager client, StringStore repository,
      AnalyticsTracker data, TherapyPreferences settings, DailyReminderScheduler analytics) {
    return new DashboardViewModel(service, helper, session, config, store, client, repository, data, settings, analytics);
  }

  @Override
  public DashboardViewModel get() {
    // All ten providers are queried in one expression, left to right in the order listed, so a
    // provider that throws stops construction before any later provider is asked.
    DashboardViewModel instance = newInstance(serviceProvider.get(), helperProvider.get(), sessionProvider.get(), configProvider.get(), storeProvider.get(), clientProvider.get(), repositoryProvider.get(), dataProvider.get(), settingsProvider.get(), analyticsProvider.get());
    // Follows construction, so the AppConfig arrives only after the constructor has finished;
    // callers of newInstance skip this step.
    FieldInjector.injectField(instance, injectorProvider.get());
    return instance;
  }
}
