/*
 * Produces a new SelnoToPageTwoViewModel for each get from five providers captured at
 * construction. get resolves the input, loading manager, tracker and page loader into the static
 * newInstance, then fetches the AppConfig and passes it with the constructed object to
 * FieldInjector.injectField, so the AppConfig arrives only after the constructor has returned.
 * create mirrors the constructor, and newInstance accepts already-resolved values.
 */
package app.selnoto.viewmodel;

import app.core.base.FieldInjector;

import app.analytics.AnalyticsTracker;

import app.config.AppConfig;

import dagger.internal.Factory;

import thoughtinput.SelnoToInput;

import javax.inject.Provider;

import app.loading.LoadingViewManager;

import app.redbox.section.SelnoToPageLoader;

/**
 * Builds SelnoToPageTwoViewModel in two steps. Four dependencies go through the constructor,
 * then the AppConfig is passed to FieldInjector. Nothing is kept between calls.
 */
public final class MembersFactoryL implements Factory<SelnoToPageTwoViewModel> {

    private final Provider<SelnoToInput> selnoToInputProvider;

    private final Provider<LoadingViewManager> loadingViewManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<SelnoToPageLoader> pageLoaderProvider;

    /**
     * This provider is used only in the post-construction step and is never passed to newInstance.
     */
    private final Provider<AppConfig> appConfigProvider;

    public MembersFactoryL(
            Provider<SelnoToInput> selnoToInputProvider,
            Provider<LoadingViewManager> loadingViewManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SelnoToPageLoader> pageLoaderProvider,
            Provider<AppConfig> appConfigProvider) {
        this.selnoToInputProvider = selnoToInputProvider;
        this.loadingViewManagerProvider = loadingViewManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.pageLoaderProvider = pageLoaderProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public SelnoToPageTwoViewModel get() {
        // Providers are resolved left to right in parameter order. If one throws, construction
        // does not happen and the AppConfig provider is never asked.
        SelnoToPageTwoViewModel instance =
                newInstance(
                        selnoToInputProvider.get(),
                        loadingViewManagerProvider.get(),
                        analyticsTrackerProvider.get(),
                        pageLoaderProvider.get());

        // Must come after newInstance since it works on the instance. A failure here means get
        // throws and the constructed view model is dropped, since nothing else holds it.
        FieldInjector.injectField(instance, appConfigProvider.get());
        return instance;
    }

    /**
     * Just wraps the providers in a new factory and resolves nothing.
     */
    public static MembersFactoryL create(
            Provider<SelnoToInput> selnoToInputProvider,
            Provider<LoadingViewManager> loadingViewManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<SelnoToPageLoader> pageLoaderProvider,
            Provider<AppConfig> appConfigProvider) {
        return new MembersFactoryL(
                selnoToInputProvider,
                loadingViewManagerProvider,
                analyticsTrackerProvider,
                pageLoaderProvider,
                appConfigProvider);
    }

    /**
     * An instance built here has not been through FieldInjector. To match what get returns, the
     * caller must call FieldInjector.injectField with an AppConfig afterwards.
     */
    public static SelnoToPageTwoViewModel newInstance(
            SelnoToInput selnoToInput,
            LoadingViewManager loadingViewManager,
            AnalyticsTracker analyticsTracker,
            SelnoToPageLoader pageLoader) {
        return new SelnoToPageTwoViewModel(
                selnoToInput, loadingViewManager, analyticsTracker, pageLoader);
    }
}
