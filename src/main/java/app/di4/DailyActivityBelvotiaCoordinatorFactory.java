/*
 * Turns a held CoordinatorModule and three providers into a presenter on demand. The constructor,
 * or create with the same parameters, only stores references. get() queries the providers and
 * calls provideDailyActivityBelvotiaCoordinator, while proxyProvide makes the same call with
 * instances the caller supplies. Both paths run the result through checkNotNullFromProvides, so a
 * null from the module surfaces as a NullPointerException instead of a null presenter.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.DailyActivityBelvotiaPresenter;
import app.coordinator.BelvotiaCoordinator;
import app.navigation2.DailyActivityBelvotiaNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the DailyActivityBelvotiaPresenter that CoordinatorModule builds from a
 * DailyActivityBelvotiaNavigator, a BelvotiaCoordinator and an AnalyticsTracker.
 */
public final class DailyActivityBelvotiaCoordinatorFactory implements Factory<DailyActivityBelvotiaPresenter> {
   private final CoordinatorModule module;

   private final Provider<DailyActivityBelvotiaNavigator> navigatorProvider;

   /**
    * Queried once per get() call; the instance it yields is passed as the module's second
    * argument.
    */
   private final Provider<BelvotiaCoordinator> belvotiaCoordinatorProvider;

   private final Provider<AnalyticsTracker> analyticsTrackerProvider;

   /**
    * No dependency is resolved at construction time.
    */
   public DailyActivityBelvotiaCoordinatorFactory(CoordinatorModule module,
                                                   Provider<DailyActivityBelvotiaNavigator> navigatorProvider,
                                                   Provider<BelvotiaCoordinator> belvotiaCoordinatorProvider,
                                                   Provider<AnalyticsTracker> analyticsTrackerProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
      this.belvotiaCoordinatorProvider = belvotiaCoordinatorProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   /**
    * The navigator is resolved first, then the belvotia coordinator, then the tracker, matching
    * the module's parameter list. Every call resolves all three again and runs the module, so no
    * presenter is kept here.
    */
   @Override
   public DailyActivityBelvotiaPresenter get() {
      // If any provider throws, the later ones are not queried and the module never runs, because
      // Java evaluates all arguments left to right before the call.
      return Preconditions.checkNotNullFromProvides(
          module.provideDailyActivityBelvotiaCoordinator(
              navigatorProvider.get(), belvotiaCoordinatorProvider.get(), analyticsTrackerProvider.get()));
   }

   /**
    * Forwards to the constructor unchanged.
    */
   public static DailyActivityBelvotiaCoordinatorFactory create(
       CoordinatorModule module, Provider<DailyActivityBelvotiaNavigator> navigatorProvider,
       Provider<BelvotiaCoordinator> belvotiaCoordinatorProvider,
       Provider<AnalyticsTracker> analyticsTrackerProvider) {
      return new DailyActivityBelvotiaCoordinatorFactory(module, navigatorProvider, belvotiaCoordinatorProvider,
          analyticsTrackerProvider);
   }

   /**
    * Skips provider lookups entirely; the argument order is navigator, belvotia coordinator,
    * tracker, as in get().
    */
   public static DailyActivityBelvotiaPresenter proxyProvide(
       CoordinatorModule module, DailyActivityBelvotiaNavigator navigator,
       BelvotiaCoordinator belvotiaCoordinator, AnalyticsTracker analyticsTracker) {
      return Preconditions.checkNotNullFromProvides(
          module.provideDailyActivityBelvotiaCoordinator(navigator, belvotiaCoordinator, analyticsTracker));
   }
}
