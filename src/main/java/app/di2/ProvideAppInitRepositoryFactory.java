/*
 * Supplies an AppInitRepository through AppInitModule.provideAppInit, fed by six dependencies: a
 * SessionService, a LessonContentView, the AppConfig, a FeatureFlagManager, and the registration
 * and authentication repositories. get() resolves each holder in that order and passes the results
 * to the static method, which calls the module and refuses a null result. The factory stores only
 * the module and the holders, so each get() runs the module method again.
 */
package app.di2;

import app.config.AppConfig;

import app.featureflags.FeatureFlagManager;

import app.alnoro.LessonContentView;

import app.userrepo.AppInitRepository;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import service.SessionService;

public final class ProvideAppInitRepositoryFactory implements dagger.internal.Factory<AppInitRepository> {
    private final AppInitModule module;
    /**
     * Supplies the SessionService that the module receives first, as its userSource argument.
     */
    private final javax.inject.Provider<SessionService> userSourceProvider;
    private final javax.inject.Provider<LessonContentView> lessonContentViewProvider;
    private final javax.inject.Provider<AppConfig> appConfigProvider;
    private final javax.inject.Provider<FeatureFlagManager> featureFlagManagerProvider;
    private final javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;

    /**
     * No holder is called here; all work starts only in get().
     */
    public ProvideAppInitRepositoryFactory(AppInitModule module, javax.inject.Provider<SessionService> userSourceProvider, javax.inject.Provider<LessonContentView> lessonContentViewProvider, javax.inject.Provider<AppConfig> appConfigProvider, javax.inject.Provider<FeatureFlagManager> featureFlagManagerProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        this.module = module;
        this.userSourceProvider = userSourceProvider;
        this.lessonContentViewProvider = lessonContentViewProvider;
        this.appConfigProvider = appConfigProvider;
        this.featureFlagManagerProvider = featureFlagManagerProvider;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    }

    public static ProvideAppInitRepositoryFactory create(AppInitModule module, javax.inject.Provider<SessionService> userSourceProvider, javax.inject.Provider<LessonContentView> lessonContentViewProvider, javax.inject.Provider<AppConfig> appConfigProvider, javax.inject.Provider<FeatureFlagManager> featureFlagManagerProvider, javax.inject.Provider<RegistrationRepository> registrationRepositoryProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        return new ProvideAppInitRepositoryFactory(module, userSourceProvider, lessonContentViewProvider, appConfigProvider, featureFlagManagerProvider, registrationRepositoryProvider, authenticationRepositoryProvider);
    }

    /**
     * Arguments are forwarded unchanged and in the same order to provideAppInit. A null module
     * gives a NullPointerException before the result check is reached.
     */
    public static AppInitRepository provideAppInitRepository(AppInitModule module, SessionService userSource, LessonContentView lessonContentView, AppConfig appConfig, FeatureFlagManager featureFlagManager, RegistrationRepository registrationRepository, AuthenticationRepository authenticationRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppInit(userSource, lessonContentView, appConfig, featureFlagManager, registrationRepository, authenticationRepository));
    }

    @Override
    public AppInitRepository get() {
        // Each get() fetches all six inputs left to right and calls the module again. This factory
        // caches nothing, so two calls can yield two different AppInitRepository objects unless
        // something outside it keeps one.
        return provideAppInitRepository(this.module, this.userSourceProvider.get(), this.lessonContentViewProvider.get(), this.appConfigProvider.get(), this.featureFlagManagerProvider.get(), this.registrationRepositoryProvider.get(), this.authenticationRepositoryProvider.get());
    }
}
