package app.di2;

import app.analytics.AnalyticsTracker;

import app.progress.data.ProgressService;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import datasource.ProgressSource;

/**
 * Supplies the ProgressService, which the module method provideSurveyRepository builds. The method
 * name and the produced type differ.
 */
public final class ProvideProgressServiceFactory implements us.e_2<ProgressService> {
    private final RepositoryModule module;
    /**
     * ProgressSource is the data input and ProgressService is the output.
     */
    private final du.a_2<ProgressSource> progressSourceProvider;
    private final du.a_2<TherapyCache> therapyCacheProvider;
    private final du.a_2<AnalyticsTracker> analyticsTrackerProvider;
    private final du.a_2<AuthenticationRepository> authenticationRepositoryProvider;
    private final du.a_2<LoginEventDelegate> loginEventDelegateProvider;

    public ProvideProgressServiceFactory(RepositoryModule module, du.a_2<ProgressSource> progressSourceProvider, du.a_2<TherapyCache> therapyCacheProvider, du.a_2<AnalyticsTracker> analyticsTrackerProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.progressSourceProvider = progressSourceProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideProgressServiceFactory create(RepositoryModule module, du.a_2<ProgressSource> progressSourceProvider, du.a_2<TherapyCache> therapyCacheProvider, du.a_2<AnalyticsTracker> analyticsTrackerProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideProgressServiceFactory(module, progressSourceProvider, therapyCacheProvider, analyticsTrackerProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * Static form taking ready instances in this order: progress source, therapy cache, analytics
     * tracker, authentication repository, login event delegate.
     */
    public static ProgressService provideProgressService(RepositoryModule module, ProgressSource progressSource, TherapyCache therapyCache, AnalyticsTracker analyticsTracker, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return us.i_2.e(module.provideSurveyRepository(progressSource, therapyCache, analyticsTracker, authenticationRepository, loginEventDelegate));
    }

    @Override
    public ProgressService get() {
        // Nothing is cached: each call fetches every input afresh, left to right, then calls the
        // module.
        return provideProgressService(this.module, this.progressSourceProvider.get(), this.therapyCacheProvider.get(), this.analyticsTrackerProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
