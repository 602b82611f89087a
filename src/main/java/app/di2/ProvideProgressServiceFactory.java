/*
 * Supplies an app.progress.data ProgressService through RepositoryModule.provideSurveyRepository,
 * from a service.ProgressService, the TherapyCache, an AnalyticsTracker, the
 * AuthenticationRepository and a LoginEventDelegate. get() reads the five holders in that order
 * and passes their values, with the module, to the static method. That method throws if the module
 * returns null.
 */
package app.di2;

import app.analytics.AnalyticsTracker;

import app.progress.data.ProgressService;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

public final class ProvideProgressServiceFactory implements dagger.internal.Factory<ProgressService> {
    /**
     * The module whose provideSurveyRepository builds the result on each get().
     */
    private final RepositoryModule module;
    /**
     * service.ProgressService is the data input and ProgressService is the output.
     */
    private final javax.inject.Provider<service.ProgressService> progressSourceProvider;
    private final javax.inject.Provider<TherapyCache> therapyCacheProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Supplies the AuthenticationRepository, passed fourth.
     */
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Only assigns the holders; none is called or checked here.
     */
    public ProvideProgressServiceFactory(RepositoryModule module, javax.inject.Provider<service.ProgressService> progressSourceProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.progressSourceProvider = progressSourceProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideProgressServiceFactory create(RepositoryModule module, javax.inject.Provider<service.ProgressService> progressSourceProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideProgressServiceFactory(module, progressSourceProvider, therapyCacheProvider, analyticsTrackerProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * The first parameter is written out in full as service.ProgressService because the short name
     * ProgressService in this file refers to the imported app.progress.data type.
     */
    public static ProgressService provideProgressService(RepositoryModule module, service.ProgressService progressSource, TherapyCache therapyCache, AnalyticsTracker analyticsTracker, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSurveyRepository(progressSource, therapyCache, analyticsTracker, authenticationRepository, loginEventDelegate));
    }

    @Override
    public ProgressService get() {
        // Five holder calls and one module call per get(), left to right; a throw from a holder
        // skips the remaining ones and the module.
        return provideProgressService(this.module, this.progressSourceProvider.get(), this.therapyCacheProvider.get(), this.analyticsTrackerProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
