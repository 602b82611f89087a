package app.progress.viewmodel;

import app.config.AppConfig;
import app.progress.data.ProgressService;
import app.profile.ProfileRepository;
import app.alnoro.LessonContentView;
import authentication.AuthenticationRepository;
import inject.InstanceFactory;
import provider.InstanceProvider;

/**
 * Produces a ProgressViewModel despite its name. AppConfig is passed as the fifth constructor
 * argument here, and no field injection follows.
 */
public final class ProgressSummaryStateFactory implements InstanceFactory<ProgressViewModel> {
  private final InstanceProvider<ProgressService> apiProvider;

  private final InstanceProvider<LessonContentView> configProvider;

  private final InstanceProvider<ProfileRepository> clientProvider;

  private final InstanceProvider<AuthenticationRepository> repositoryProvider;

  private final InstanceProvider<AppConfig> dispatcherProvider;

  public ProgressSummaryStateFactory(InstanceProvider<ProgressService> apiProvider,
      InstanceProvider<LessonContentView> configProvider, InstanceProvider<ProfileRepository> clientProvider,
      InstanceProvider<AuthenticationRepository> repositoryProvider, InstanceProvider<AppConfig> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ProgressSummaryStateFactory create(InstanceProvider<ProgressService> apiProvider,
      InstanceProvider<LessonContentView> configProvider, InstanceProvider<ProfileRepository> clientProvider,
      InstanceProvider<AuthenticationRepository> repositoryProvider, InstanceProvider<AppConfig> dispatcherProvider) {
    return new ProgressSummaryStateFactory(apiProvider, configProvider, clientProvider, repositoryProvider, dispatcherProvider);
  }

  public static ProgressViewModel newInstance(ProgressService api, LessonContentView config,
      ProfileRepository client, AuthenticationRepository repository, AppConfig dispatcher) {
    // The argument order must match ProgressViewModel's constructor: service, content view,
    // profile, authentication, config.
    return new ProgressViewModel(api, config, client, repository, dispatcher);
  }

  @Override
  public ProgressViewModel get() {
    // Each call builds a new ProgressViewModel and asks every provider again.
    return newInstance(apiProvider.get(), configProvider.get(), clientProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }
}
