/*
 * Builds GetFullAccessViewModel instances for Dagger. Five providers supply the constructor
 * arguments through newInstance. After construction, get() passes the new object, together with
 * the AppConfig from membersInjector, to FieldInjector.injectField. The static create and
 * newInstance let callers make the factory or the view model without going through get(). Each
 * get() call asks every provider again and returns a separate view model.
 */
package app.alnoro.listener;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.therapy3.TherapyPreferences;
import authentication.RefreshEventSource;
import authentication.RegistrationRepository;
import com.evratia.android.api.core.BaseUrlProvider;
import com.evratia.android.app.coordinator.delegate.viewmodel.GetFullAccessViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetFullAccessViewModelFactory implements Factory<GetFullAccessViewModel> {
  private final Provider<AnalyticsTracker> ownerProvider;

  private final Provider<TherapyPreferences> goalsProvider;

  private final Provider<BaseUrlProvider> apiProvider;

  private final Provider<RegistrationRepository> repositoryProvider;

  private final Provider<RefreshEventSource> settingsProvider;

  private final Provider<AppConfig> membersInjector;

  /**
   * Stores the six providers without calling any of them, so nothing is resolved, and no provider
   * can fail, until get() runs.
   */
  public GetFullAccessViewModelFactory(Provider<AnalyticsTracker> ownerProvider,
      Provider<TherapyPreferences> goalsProvider, Provider<BaseUrlProvider> apiProvider,
      Provider<RegistrationRepository> repositoryProvider, Provider<RefreshEventSource> settingsProvider,
      Provider<AppConfig> membersInjector) {
    this.ownerProvider = ownerProvider;
    this.goalsProvider = goalsProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.membersInjector = membersInjector;
  }

  public static GetFullAccessViewModelFactory create(Provider<AnalyticsTracker> ownerProvider,
      Provider<TherapyPreferences> goalsProvider, Provider<BaseUrlProvider> apiProvider,
      Provider<RegistrationRepository> repositoryProvider, Provider<RefreshEventSource> settingsProvider,
      Provider<AppConfig> membersInjector) {
    return new GetFullAccessViewModelFactory(ownerProvider, goalsProvider, apiProvider, repositoryProvider, settingsProvider, membersInjector);
  }

  /**
   * Argument order matches the GetFullAccessViewModel constructor. AppConfig is not among them, so
   * an instance made here has not been through the FieldInjector step that get() adds.
   */
  public static GetFullAccessViewModel newInstance(AnalyticsTracker owner,
      TherapyPreferences goals, BaseUrlProvider api, RegistrationRepository repository,
      RefreshEventSource settings) {
    return new GetFullAccessViewModel(owner, goals, api, repository, settings);
  }

  @Override
  public GetFullAccessViewModel get() {
    // Providers are read left to right, so if one throws, the ones after it are never called and
    // no view model exists yet.
    GetFullAccessViewModel instance = newInstance(ownerProvider.get(), goalsProvider.get(), apiProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // Runs only after construction, so the view model's constructor cannot see this AppConfig,
    // which reaches the instance only through this call.
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
