/*
 * Supplies a DashboardSource through RepositoryModule.provideBannerRepository, fed by a
 * DashboardService, the TherapyCache, a BannerRepository, an AnalyticsTracker, the
 * AuthenticationRepository and a LoginEventDelegate. Construction only stores the holders. get()
 * resolves each holder in that order and forwards the values through the static method, which
 * throws if the module returns null. Here a BannerRepository is one of the inputs, while the
 * output is the DashboardSource.
 */
package app.di2;

import app.analytics.AnalyticsTracker;

import app.banner2.BannerRepository;

import app.dashboard.data.DashboardSource;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import service.DashboardService;

public final class ProvideDashboardSourceFactory implements dagger.internal.Factory<DashboardSource> {
    private final RepositoryModule module;
    /**
     * The DashboardService is the first module argument and is fetched before all other inputs.
     */
    private final javax.inject.Provider<DashboardService> dashboardServiceProvider;
    private final javax.inject.Provider<TherapyCache> therapyCacheProvider;
    /**
     * The BannerRepository taken as the third input; it is read from its holder, not built here.
     */
    private final javax.inject.Provider<BannerRepository> bannerRepositoryProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider;
    private final javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider;

    /**
     * Assigns the holders without calling or checking any of them.
     */
    public ProvideDashboardSourceFactory(RepositoryModule module, javax.inject.Provider<DashboardService> dashboardServiceProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.dashboardServiceProvider = dashboardServiceProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    public static ProvideDashboardSourceFactory create(RepositoryModule module, javax.inject.Provider<DashboardService> dashboardServiceProvider, javax.inject.Provider<TherapyCache> therapyCacheProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<AuthenticationRepository> authenticationRepositoryProvider, javax.inject.Provider<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideDashboardSourceFactory(module, dashboardServiceProvider, therapyCacheProvider, bannerRepositoryProvider, analyticsTrackerProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    /**
     * Static form for callers holding ready instances; the arguments reach the module in the same
     * order they arrive.
     */
    public static DashboardSource provideDashboardSource(RepositoryModule module, DashboardService dashboardService, TherapyCache therapyCache, BannerRepository bannerRepository, AnalyticsTracker analyticsTracker, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBannerRepository(dashboardService, therapyCache, bannerRepository, analyticsTracker, authenticationRepository, loginEventDelegate));
    }

    @Override
    public DashboardSource get() {
        // Holders are called left to right, one call each per get(). If one throws, the rest and
        // the module call are skipped, and nothing is cached.
        return provideDashboardSource(this.module, this.dashboardServiceProvider.get(), this.therapyCacheProvider.get(), this.bannerRepositoryProvider.get(), this.analyticsTrackerProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
