/*
 * Each get() call resolves a ConfigurableAlnoRoNavigator and then an AnalyticsTracker. It passes
 * both to CoordinatorModule.provideConfigurableAlnoRoCoordinator and returns the resulting
 * AlnoRoScreenController once checkNotNullFromProvides confirms it is not null.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation2.ConfigurableAlnoRoNavigator;
import app.navigation3.AlnoRoScreenController;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AlnoRoScreenController that CoordinatorModule builds from a
 * ConfigurableAlnoRoNavigator and an AnalyticsTracker.
 */
public final class ConfigurableAlnoRoCoordinatorFactory implements Factory<AlnoRoScreenController> {
   private final CoordinatorModule module;

   private final Provider<ConfigurableAlnoRoNavigator> navigatorProvider;

   private final Provider<AnalyticsTracker> analyticsTrackerProvider;

   /**
    * Only stores the three references; nothing is resolved until get().
    */
   public ConfigurableAlnoRoCoordinatorFactory(CoordinatorModule module,
                                                     Provider<ConfigurableAlnoRoNavigator> navigatorProvider,
                                                     Provider<AnalyticsTracker> analyticsTrackerProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   /**
    * The navigator is resolved before the tracker because Java evaluates arguments left to right;
    * if the navigator provider throws, the tracker is never requested.
    */
   @Override
   public AlnoRoScreenController get() {
      return Preconditions.checkNotNullFromProvides(
          module.provideConfigurableAlnoRoCoordinator(navigatorProvider.get(), analyticsTrackerProvider.get()));
   }

   /**
    * Thin static wrapper over the constructor, with identical parameters.
    */
   public static ConfigurableAlnoRoCoordinatorFactory create(
       CoordinatorModule module, Provider<ConfigurableAlnoRoNavigator> navigatorProvider,
       Provider<AnalyticsTracker> analyticsTrackerProvider) {
      return new ConfigurableAlnoRoCoordinatorFactory(module, navigatorProvider, analyticsTrackerProvider);
   }

   /**
    * For callers that already hold both dependencies; a null coordinator from the module still
    * throws NullPointerException.
    */
   public static AlnoRoScreenController proxyProvide(CoordinatorModule module,
                                                           ConfigurableAlnoRoNavigator navigator,
                                                           AnalyticsTracker analyticsTracker) {
      return Preconditions.checkNotNullFromProvides(module.provideConfigurableAlnoRoCoordinator(navigator, analyticsTracker));
   }
}
