/*
 * Builds a SettingsViewModel in two steps. Six providers feed the constructor through newInstance,
 * and then the AppConfig from the seventh provider is handed to FieldInjector.injectField on the
 * finished instance. get() always performs both steps in that order, pulling one value from each
 * provider per call.
 */
package di.settings;

import com.evratia.android.app.ui.profile.settings.SettingsViewModel;

import app.analytics.AnalyticsTracker;

import app.collect.ItemCollector;

import app.config.AppConfig;

import app.context.di.DailyReminderScheduler;

import app.core.base.FieldInjector;

import app.profile.ProfileRepository;

import authentication.AuthenticationRepository;

import settings.SettingsSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * The field names do not match the types supplied (this one yields SettingsSource). The argument
   * order in get() decides where each value goes.
   */
  private final Provider<SettingsSource> accountProvider;

  private final Provider<ItemCollector> preferencesProvider;

  private final Provider<DailyReminderScheduler> localeProvider;

  private final Provider<AuthenticationRepository> cacheProvider;

  private final Provider<ProfileRepository> clientProvider;

  private final Provider<AnalyticsTracker> sessionProvider;

  /**
   * The AppConfig from this provider is not a constructor argument; get() passes it to
   * FieldInjector after construction.
   */
  private final Provider<AppConfig> eventBusProvider;

  public SettingsViewModel_Factory(Provider<SettingsSource> accountProvider,
                                   Provider<ItemCollector> preferencesProvider,
                                   Provider<DailyReminderScheduler> localeProvider,
                                   Provider<AuthenticationRepository> cacheProvider,
                                   Provider<ProfileRepository> clientProvider,
                                   Provider<AnalyticsTracker> sessionProvider,
                                   Provider<AppConfig> eventBusProvider) {
    this.accountProvider = accountProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeProvider = localeProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static SettingsViewModel_Factory create(Provider<SettingsSource> accountProvider,
                                                 Provider<ItemCollector> preferencesProvider,
                                                 Provider<DailyReminderScheduler> localeProvider,
                                                 Provider<AuthenticationRepository> cacheProvider,
                                                 Provider<ProfileRepository> clientProvider,
                                                 Provider<AnalyticsTracker> sessionProvider,
                                                 Provider<AppConfig> eventBusProvider) {
    return new SettingsViewModel_Factory(accountProvider, preferencesProvider, localeProvider, cacheProvider, clientProvider, sessionProvider, eventBusProvider);
  }

  /**
   * Takes only the six constructor dependencies. Code that calls this directly gets an instance
   * that has not been through the FieldInjector step in get().
   */
  public static SettingsViewModel newInstance(SettingsSource settingsSource,
                                              ItemCollector itemCollector,
                                              DailyReminderScheduler dailyReminderScheduler,
                                              AuthenticationRepository authenticationRepository,
                                              ProfileRepository profileRepository,
                                              AnalyticsTracker analyticsTracker) {
    return new SettingsViewModel(
        settingsSource, itemCollector, dailyReminderScheduler, authenticationRepository, profileRepository, analyticsTracker);
  }

  @Override
  public SettingsViewModel get() {
    // Each provider is called once, in constructor-parameter order, and the last provider is not
    // used in this step.
    SettingsViewModel instance = newInstance(accountProvider.get(), preferencesProvider.get(), localeProvider.get(), cacheProvider.get(), clientProvider.get(), sessionProvider.get());
    // Must run after construction because it needs the instance. Its effect on the view model
    // depends on FieldInjector.
    FieldInjector.injectField(instance, eventBusProvider.get());
    return instance;
  }
}
