/*
 * Builds ProgressViewModel objects from five providers: a ProgressService, a LessonContentView, a
 * ProfileRepository, an AuthenticationRepository and an AppConfig. Unlike the other view model
 * factories here, the AppConfig goes straight into the constructor as its last argument and no
 * FieldInjector step follows. As a result, get() is a single newInstance call. create and
 * newInstance are static entry points to the factory and to direct construction.
 */
package app.progress.viewmodel;

import app.config.AppConfig;
import app.progress.data.ProgressService;
import app.profile.ProfileRepository;
import app.alnoro.LessonContentView;
import authentication.AuthenticationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgressSummaryStateFactory implements Factory<ProgressViewModel> {
  private final Provider<ProgressService> apiProvider;

  private final Provider<LessonContentView> configProvider;

  private final Provider<ProfileRepository> clientProvider;

  private final Provider<AuthenticationRepository> repositoryProvider;

  /**
   * Supplies the AppConfig that becomes the fifth constructor argument rather than a
   * post-construction injection.
   */
  private final Provider<AppConfig> dispatcherProvider;

  public ProgressSummaryStateFactory(Provider<ProgressService> apiProvider,
      Provider<LessonContentView> configProvider, Provider<ProfileRepository> clientProvider,
      Provider<AuthenticationRepository> repositoryProvider, Provider<AppConfig> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ProgressSummaryStateFactory create(Provider<ProgressService> apiProvider,
      Provider<LessonContentView> configProvider, Provider<ProfileRepository> clientProvider,
      Provider<AuthenticationRepository> repositoryProvider, Provider<AppConfig> dispatcherProvider) {
    return new ProgressSummaryStateFactory(apiProvider, configProvider, clientProvider, repositoryProvider, dispatcherProvider);
  }

  public static ProgressViewModel newInstance(ProgressService api, LessonContentView config,
      ProfileRepository client, AuthenticationRepository repository, AppConfig dispatcher) {
    return new ProgressViewModel(api, config, client, repository, dispatcher);
  }

  @Override
  public ProgressViewModel get() {
    // Every call resolves all five providers in field order and constructs a new
    // ProgressViewModel; this class keeps no instance between calls.
    return newInstance(apiProvider.get(), configProvider.get(), clientProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }
}
