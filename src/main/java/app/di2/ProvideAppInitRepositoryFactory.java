package app.di2;

import app.config.AppConfig;

import app.featureflags.FeatureFlagManager;

import app.alnoro.LessonContentView;

import app.userrepo.AppInitRepository;

import authentication.AuthenticationRepository;
import authentication.RegistrationRepository;

import datasource.UserSource;

/**
 * Builds the AppInitRepository from six inputs through module.provideAppInit.
 * ProvideRefreshEventSourceFactory takes an AppInitRepository as its input.
 */
public final class ProvideAppInitRepositoryFactory implements us.e_2<AppInitRepository> {
    private final AppInitModule module;
    private final du.a_2<UserSource> userSourceProvider;
    private final du.a_2<LessonContentView> lessonContentViewProvider;
    private final du.a_2<AppConfig> appConfigProvider;
    private final du.a_2<FeatureFlagManager> featureFlagManagerProvider;
    private final du.a_2<RegistrationRepository> registrationRepositoryProvider;
    private final du.a_2<AuthenticationRepository> authenticationRepositoryProvider;

    /**
     * Holders are stored unchecked. A null one surfaces as a NullPointerException on the first
     * get().
     */
    public ProvideAppInitRepositoryFactory(AppInitModule module, du.a_2<UserSource> userSourceProvider, du.a_2<LessonContentView> lessonContentViewProvider, du.a_2<AppConfig> appConfigProvider, du.a_2<FeatureFlagManager> featureFlagManagerProvider, du.a_2<RegistrationRepository> registrationRepositoryProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider) {
        this.module = module;
        this.userSourceProvider = userSourceProvider;
        this.lessonContentViewProvider = lessonContentViewProvider;
        this.appConfigProvider = appConfigProvider;
        this.featureFlagManagerProvider = featureFlagManagerProvider;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    }

    public static ProvideAppInitRepositoryFactory create(AppInitModule module, du.a_2<UserSource> userSourceProvider, du.a_2<LessonContentView> lessonContentViewProvider, du.a_2<AppConfig> appConfigProvider, du.a_2<FeatureFlagManager> featureFlagManagerProvider, du.a_2<RegistrationRepository> registrationRepositoryProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider) {
        return new ProvideAppInitRepositoryFactory(module, userSourceProvider, lessonContentViewProvider, appConfigProvider, featureFlagManagerProvider, registrationRepositoryProvider, authenticationRepositoryProvider);
    }

    /**
     * Takes ready instances instead of holders. RegistrationRepository comes before
     * AuthenticationRepository, matching the module call.
     */
    public static AppInitRepository provideAppInitRepository(AppInitModule module, UserSource userSource, LessonContentView lessonContentView, AppConfig appConfig, FeatureFlagManager featureFlagManager, RegistrationRepository registrationRepository, AuthenticationRepository authenticationRepository) {
        return us.i_2.e(module.provideAppInit(userSource, lessonContentView, appConfig, featureFlagManager, registrationRepository, authenticationRepository));
    }

    @Override
    public AppInitRepository get() {
        // Inputs are fetched left to right on every call, so whether each get() returns the same
        // AppInitRepository depends on the holders and the module, not on this class.
        return provideAppInitRepository(this.module, this.userSourceProvider.get(), this.lessonContentViewProvider.get(), this.appConfigProvider.get(), this.featureFlagManagerProvider.get(), this.registrationRepositoryProvider.get(), this.authenticationRepositoryProvider.get());
    }
}
