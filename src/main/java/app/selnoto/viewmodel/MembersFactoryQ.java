/*
 * Produces a new SelnoToSummaryViewModel for each get from six providers held since construction.
 * get resolves five of them, ActivityRepository first and then the input, loading manager, tracker
 * and page loader, into the static newInstance. Only after the constructor returns does it fetch
 * the AppConfig and pass it, with the instance, to FieldInjector.injectField. create wraps
 * providers in a factory, and newInstance builds from ready values without the AppConfig step.
 */
package app.selnoto.viewmodel;

import app.core.base.FieldInjector;

import app.activity.repository.ActivityRepository;

import app.analytics.AnalyticsTracker;

import app.config.AppConfig;

import dagger.internal.Factory;

import thoughtinput.SelnoToInput;

import javax.inject.Provider;

import app.loading.LoadingViewManager;

import app.redbox.section.SelnoToPageLoader;

/**
 * Builds SelnoToSummaryViewModel in two steps. An ActivityRepository plus the same four page
 * dependencies go through the constructor, then the AppConfig is passed to FieldInjector. Nothing
 * is kept between calls.
 */
public final class MembersFactoryQ implements Factory<SelnoToSummaryViewModel> {

    /**
     * The extra dependency that the page factories lack. It is resolved first in every get, ahead
     * of the four shared page providers.
     */
    private final Provider<ActivityRepository> activityRepositoryProvider;

    private final Provider<SelnoToInput> selnoToInputProvider;

    private final Provider<LoadingViewManager> loadingViewManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<SelnoToPageLoader> pageLoaderProvider;

    /**
     * Read only after construction and never handed to newInstance or the constructor.
     */
    private final Provider<AppConfig> appConfigProvider;

    public MembersFactoryQ(
            Provider<ActivityRepository> activityRepositoryProvider,
            Provider<SelnoToInput> selnoToInputProvider,
            Provider<LoadingViewManager> loadingViewManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SelnoToPageLoader> pageLoaderProvider,
            Provider<AppConfig> appConfigProvider) {
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.selnoToInputProvider = selnoToInputProvider;
        this.loadingViewManagerProvider = loadingViewManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.pageLoaderProvider = pageLoaderProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public SelnoToSummaryViewModel get() {
        // Arguments are fetched left to right: ActivityRepository, input, loading manager,
        // tracker, page loader. Any provider that throws stops get before the view model exists
        // and before the AppConfig provider is asked.
        SelnoToSummaryViewModel instance =
                newInstance(
                        activityRepositoryProvider.get(),
                        selnoToInputProvider.get(),
                        loadingViewManagerProvider.get(),
                        analyticsTrackerProvider.get(),
                        pageLoaderProvider.get());

        // Has to run on the finished instance, so it follows newInstance. If it throws, get throws
        // too and the built view model is not kept anywhere.
        FieldInjector.injectField(instance, appConfigProvider.get());
        return instance;
    }

    /**
     * Only stores the six providers in a new factory, and none is resolved here.
     */
    public static MembersFactoryQ create(
            Provider<ActivityRepository> activityRepositoryProvider,
            Provider<SelnoToInput> selnoToInputProvider,
            Provider<LoadingViewManager> loadingViewManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SelnoToPageLoader> pageLoaderProvider,
            Provider<AppConfig> appConfigProvider) {
        return new MembersFactoryQ(
                activityRepositoryProvider,
                selnoToInputProvider,
                loadingViewManagerProvider,
                analyticsTrackerProvider,
                pageLoaderProvider,
                appConfigProvider);
    }

    /**
     * Leaves out the FieldInjector step, so a caller using this directly has to call
     * FieldInjector.injectField with an AppConfig afterwards to end up with what get returns.
     * Parameter order here matches the constructor's, with ActivityRepository leading.
     */
    public static SelnoToSummaryViewModel newInstance(
            ActivityRepository activityRepository,
            SelnoToInput selnoToInput,
            LoadingViewManager loadingViewManager,
            AnalyticsTracker analyticsTracker,
            SelnoToPageLoader pageLoader) {
        return new SelnoToSummaryViewModel(
                activityRepository,
                selnoToInput,
                loadingViewManager,
                analyticsTracker,
                pageLoader);
    }
}
