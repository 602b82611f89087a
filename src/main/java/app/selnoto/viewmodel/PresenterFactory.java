/*
 * Produces a new SelnoToIntroViewModel on each get, from an AnalyticsTracker provider and an
 * AppConfig provider stored at construction. The tracker feeds the static newInstance. The
 * AppConfig is fetched only once the object exists and is then handed to FieldInjector.injectField
 * with it.
 */
package app.selnoto.viewmodel;

import app.core.base.FieldInjector;

import app.analytics.AnalyticsTracker;

import app.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SelnoToIntroViewModel in two steps: the tracker goes through the constructor, and
 * the AppConfig is passed to FieldInjector afterwards.
 */
public final class PresenterFactory implements Factory<SelnoToIntroViewModel> {

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<AppConfig> appConfigProvider;

    public PresenterFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<AppConfig> appConfigProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public SelnoToIntroViewModel get() {
        SelnoToIntroViewModel instance = newInstance(analyticsTrackerProvider.get());

        // Follows construction because it needs the instance. Calling newInstance directly skips
        // this step.
        FieldInjector.injectField(instance, appConfigProvider.get());
        return instance;
    }

    public static PresenterFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<AppConfig> appConfigProvider) {
        return new PresenterFactory(analyticsTrackerProvider, appConfigProvider);
    }

    /**
     * Builds only from the tracker, and the AppConfig step is left to the caller.
     */
    public static SelnoToIntroViewModel newInstance(AnalyticsTracker analyticsTracker) {
        return new SelnoToIntroViewModel(analyticsTracker);
    }
}
