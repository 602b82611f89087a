/*
 * Turns a held CoordinatorModule and three providers into an EatingBelvotiaPresenter on demand via
 * provideEatingBelvotiaCoordinator. Construction, whether direct or through create, only stores
 * references. get() queries the providers and calls the module, while proxyProvide makes that call
 * with instances supplied by the caller. Both paths run the result through
 * checkNotNullFromProvides, so a null from the module surfaces as a NullPointerException.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.EatingBelvotiaPresenter;
import app.coordinator.BelvotiaCoordinator;
import app.navigation2.EatingAndStressBelvotiaNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the EatingBelvotiaPresenter that CoordinatorModule builds from an
 * EatingAndStressBelvotiaNavigator, a BelvotiaCoordinator and an AnalyticsTracker.
 */
public final class EatingBelvotiaCoordinatorFactory implements Factory<EatingBelvotiaPresenter> {
   private final CoordinatorModule module;

   /**
    * Provides the EatingAndStressBelvotiaNavigator that becomes the module's first argument.
    */
   private final Provider<EatingAndStressBelvotiaNavigator> navigatorProvider;

   private final Provider<BelvotiaCoordinator> belvotiaCoordinatorProvider;

   private final Provider<AnalyticsTracker> analyticsTrackerProvider;

   /**
    * Nothing is resolved here; lookups wait until get().
    */
   public EatingBelvotiaCoordinatorFactory(CoordinatorModule module,
                                            Provider<EatingAndStressBelvotiaNavigator> navigatorProvider,
                                            Provider<BelvotiaCoordinator> belvotiaCoordinatorProvider,
                                            Provider<AnalyticsTracker> analyticsTrackerProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
      this.belvotiaCoordinatorProvider = belvotiaCoordinatorProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   /**
    * The navigator is resolved first, then the belvotia coordinator, then the tracker, matching
    * the module's parameter list. All three are looked up again on every call, so this factory
    * keeps no presenter.
    */
   @Override
   public EatingBelvotiaPresenter get() {
      // Java evaluates these three arguments left to right before the module call, so a provider
      // that throws stops the later lookups and the module never runs.
      return Preconditions.checkNotNullFromProvides(
          module.provideEatingBelvotiaCoordinator(
              navigatorProvider.get(), belvotiaCoordinatorProvider.get(), analyticsTrackerProvider.get()));
   }

   /**
    * Forwards its arguments unchanged to the constructor.
    */
   public static EatingBelvotiaCoordinatorFactory create(
       CoordinatorModule module, Provider<EatingAndStressBelvotiaNavigator> navigatorProvider,
       Provider<BelvotiaCoordinator> belvotiaCoordinatorProvider,
       Provider<AnalyticsTracker> analyticsTrackerProvider) {
      return new EatingBelvotiaCoordinatorFactory(module, navigatorProvider, belvotiaCoordinatorProvider,
          analyticsTrackerProvider);
   }

   /**
    * Path with no providers; the argument order is navigator, belvotia coordinator, tracker, the
    * same as in get().
    */
   public static EatingBelvotiaPresenter proxyProvide(
       CoordinatorModule module, EatingAndStressBelvotiaNavigator navigator,
       BelvotiaCoordinator belvotiaCoordinator, AnalyticsTracker analyticsTracker) {
      return Preconditions.checkNotNullFromProvides(
          module.provideEatingBelvotiaCoordinator(navigator, belvotiaCoordinator, analyticsTracker));
   }
}
