package app.di4;

import app.analytics.AnalyticsTracker;
import coordinator.TherapyActivityOrchestrator;
import app.navigation.ProgressNavigator;
import app.navigation3.GatingModalCoordinator;
import app.navigation3.ProgressCoordinator;
import us.e_2;
import us.i_2;

/**
 * Yields the ProgressCoordinator, an input of FeatureIProviderFactory, via
 * provideProgressCoordinator. ProgressNavigator is the type ContextEProviderFactory yields.
 */
public final class ServiceTProviderFactory implements e_2<ProgressCoordinator> {
  private final CoordinatorModule module;

  private final du.a_2<ProgressNavigator> firstProvider;

  private final du.a_2<TherapyActivityOrchestrator> secondProvider;

  private final du.a_2<GatingModalCoordinator> thirdProvider;

  private final du.a_2<AnalyticsTracker> fourthProvider;

  public ServiceTProviderFactory(CoordinatorModule module,
      du.a_2<ProgressNavigator> firstProvider,
      du.a_2<TherapyActivityOrchestrator> secondProvider,
      du.a_2<GatingModalCoordinator> thirdProvider, du.a_2<AnalyticsTracker> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ServiceTProviderFactory create(CoordinatorModule module,
      du.a_2<ProgressNavigator> firstProvider,
      du.a_2<TherapyActivityOrchestrator> secondProvider,
      du.a_2<GatingModalCoordinator> thirdProvider, du.a_2<AnalyticsTracker> fourthProvider) {
    return new ServiceTProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Arguments keep declared order; TherapyActivityOrchestrator and GatingModalCoordinator are also
   * inputs of FeatureBProviderFactory.
   */
  public static ProgressCoordinator provideInstance(CoordinatorModule module,
      ProgressNavigator firstProvider, TherapyActivityOrchestrator secondProvider,
      GatingModalCoordinator thirdProvider, AnalyticsTracker fourthProvider) {
    return i_2.e(module.provideProgressCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public ProgressCoordinator get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
