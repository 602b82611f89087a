package app.di2;

import app.analytics.AnalyticsTracker;

import app.banner2.BannerRepository;

import app.dashboard.data.DashboardSource;

import app.therapy.cache.TherapyCache;

import login.LoginEventDelegate;

import authentication.AuthenticationRepository;

import datasource.DashboardService;

/**
 * Supplies the DashboardSource, which the module method provideBannerRepository builds from six
 * inputs. The method name does not reflect the type returned.
 */
public final class ProvideDashboardSourceFactory implements us.e_2<DashboardSource> {
    private final RepositoryModule module;
    private final du.a_2<DashboardService> dashboardServiceProvider;
    private final du.a_2<TherapyCache> therapyCacheProvider;
    /**
     * BannerRepository is an input here, not the output, despite the module method's name.
     */
    private final du.a_2<BannerRepository> bannerRepositoryProvider;
    private final du.a_2<AnalyticsTracker> analyticsTrackerProvider;
    private final du.a_2<AuthenticationRepository> authenticationRepositoryProvider;
    private final du.a_2<LoginEventDelegate> loginEventDelegateProvider;

    public ProvideDashboardSourceFactory(RepositoryModule module, du.a_2<DashboardService> dashboardServiceProvider, du.a_2<TherapyCache> therapyCacheProvider, du.a_2<BannerRepository> bannerRepositoryProvider, du.a_2<AnalyticsTracker> analyticsTrackerProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        this.module = module;
        this.dashboardServiceProvider = dashboardServiceProvider;
        this.therapyCacheProvider = therapyCacheProvider;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.loginEventDelegateProvider = loginEventDelegateProvider;
    }

    /**
     * Same as the constructor. Holders are stored without checks, so a null one only fails when
     * get() runs.
     */
    public static ProvideDashboardSourceFactory create(RepositoryModule module, du.a_2<DashboardService> dashboardServiceProvider, du.a_2<TherapyCache> therapyCacheProvider, du.a_2<BannerRepository> bannerRepositoryProvider, du.a_2<AnalyticsTracker> analyticsTrackerProvider, du.a_2<AuthenticationRepository> authenticationRepositoryProvider, du.a_2<LoginEventDelegate> loginEventDelegateProvider) {
        return new ProvideDashboardSourceFactory(module, dashboardServiceProvider, therapyCacheProvider, bannerRepositoryProvider, analyticsTrackerProvider, authenticationRepositoryProvider, loginEventDelegateProvider);
    }

    public static DashboardSource provideDashboardSource(RepositoryModule module, DashboardService dashboardService, TherapyCache therapyCache, BannerRepository bannerRepository, AnalyticsTracker analyticsTracker, AuthenticationRepository authenticationRepository, LoginEventDelegate loginEventDelegate) {
        return us.i_2.e(module.provideBannerRepository(dashboardService, therapyCache, bannerRepository, analyticsTracker, authenticationRepository, loginEventDelegate));
    }

    @Override
    public DashboardSource get() {
        // Each call pulls every input fresh, left to right, and calls the module again; nothing is
        // cached.
        return provideDashboardSource(this.module, this.dashboardServiceProvider.get(), this.therapyCacheProvider.get(), this.bannerRepositoryProvider.get(), this.analyticsTrackerProvider.get(), this.authenticationRepositoryProvider.get(), this.loginEventDelegateProvider.get());
    }
}
