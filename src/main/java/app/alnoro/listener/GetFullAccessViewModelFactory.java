package app.alnoro.listener;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.core.base.FieldInjector;
import app.therapy3.TherapyPreferences;
import authentication.RefreshEventSource;
import authentication.RegistrationRepository;
import com.evratia.android.api.core.BaseUrlProvider;
import com.evratia.android.app.coordinator.delegate.viewmodel.GetFullAccessViewModel;
import inject.InstanceFactory;
import provider.InstanceProvider;

/**
 * Builds a new GetFullAccessViewModel on every get(). Nothing is cached, so each call asks all six
 * providers again.
 */
public final class GetFullAccessViewModelFactory implements InstanceFactory<GetFullAccessViewModel> {
  private final InstanceProvider<AnalyticsTracker> ownerProvider;

  private final InstanceProvider<TherapyPreferences> goalsProvider;

  private final InstanceProvider<BaseUrlProvider> apiProvider;

  private final InstanceProvider<RegistrationRepository> repositoryProvider;

  private final InstanceProvider<RefreshEventSource> settingsProvider;

  private final InstanceProvider<AppConfig> membersInjector;

  public GetFullAccessViewModelFactory(InstanceProvider<AnalyticsTracker> ownerProvider,
      InstanceProvider<TherapyPreferences> goalsProvider, InstanceProvider<BaseUrlProvider> apiProvider,
      InstanceProvider<RegistrationRepository> repositoryProvider, InstanceProvider<RefreshEventSource> settingsProvider,
      InstanceProvider<AppConfig> membersInjector) {
    this.ownerProvider = ownerProvider;
    this.goalsProvider = goalsProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.membersInjector = membersInjector;
  }

  public static GetFullAccessViewModelFactory create(InstanceProvider<AnalyticsTracker> ownerProvider,
      InstanceProvider<TherapyPreferences> goalsProvider, InstanceProvider<BaseUrlProvider> apiProvider,
      InstanceProvider<RegistrationRepository> repositoryProvider, InstanceProvider<RefreshEventSource> settingsProvider,
      InstanceProvider<AppConfig> membersInjector) {
    return new GetFullAccessViewModelFactory(ownerProvider, goalsProvider, apiProvider, repositoryProvider, settingsProvider, membersInjector);
  }

  /**
   * Uses constructor arguments only and leaves the AppConfig field unset. Callers outside get()
   * must inject that field themselves.
   */
  public static GetFullAccessViewModel newInstance(AnalyticsTracker owner,
      TherapyPreferences goals, BaseUrlProvider api, RegistrationRepository repository,
      RefreshEventSource settings) {
    return new GetFullAccessViewModel(owner, goals, api, repository, settings);
  }

  @Override
  public GetFullAccessViewModel get() {
    // The five constructor providers are read in the order the constructor expects, and each is
    // read once per call.
    GetFullAccessViewModel instance = newInstance(ownerProvider.get(), goalsProvider.get(), apiProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // This runs only after construction, so the view model's constructor cannot yet read the
    // AppConfig field.
    FieldInjector.injectField(instance, membersInjector.get());
    return instance;
  }
}
