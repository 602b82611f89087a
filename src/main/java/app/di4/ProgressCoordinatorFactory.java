/*
 * Assembles a ProgressCoordinator for the Dagger graph from four provided dependencies through
 * CoordinatorModule.provideProgressCoordinator. Construction only stores the module and the
 * providers. Each get() resolves all four providers in order and passes their values to the static
 * provideInstance, which null-checks the module result. The result is the ProgressCoordinator type
 * that TabOrchestratorFactory takes as its third input.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import coordinator.TherapyActivityOrchestrator;
import app.navigation.ProgressNavigator;
import app.navigation3.GatingModalCoordinator;
import app.navigation3.ProgressCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the ProgressCoordinator, an input of TabOrchestratorFactory, via
 * provideProgressCoordinator. ProgressNavigator is the type HomeNavigatorFactory yields.
 */
public final class ProgressCoordinatorFactory implements Factory<ProgressCoordinator> {
  private final CoordinatorModule module;

  private final javax.inject.Provider<ProgressNavigator> firstProvider;

  private final javax.inject.Provider<TherapyActivityOrchestrator> secondProvider;

  /**
   * This class adds no caching. Whether repeated get() calls share the orchestrator, modal
   * coordinator or tracker depends on the Provider objects supplied.
   */
  private final javax.inject.Provider<GatingModalCoordinator> thirdProvider;

  private final javax.inject.Provider<AnalyticsTracker> fourthProvider;

  public ProgressCoordinatorFactory(CoordinatorModule module,
      javax.inject.Provider<ProgressNavigator> firstProvider,
      javax.inject.Provider<TherapyActivityOrchestrator> secondProvider,
      javax.inject.Provider<GatingModalCoordinator> thirdProvider, javax.inject.Provider<AnalyticsTracker> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ProgressCoordinatorFactory create(CoordinatorModule module,
      javax.inject.Provider<ProgressNavigator> firstProvider,
      javax.inject.Provider<TherapyActivityOrchestrator> secondProvider,
      javax.inject.Provider<GatingModalCoordinator> thirdProvider, javax.inject.Provider<AnalyticsTracker> fourthProvider) {
    return new ProgressCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Arguments keep declared order; TherapyActivityOrchestrator and GatingModalCoordinator are also
   * inputs of DashboardCoordinatorFactory.
   */
  public static ProgressCoordinator provideInstance(CoordinatorModule module,
      ProgressNavigator firstProvider, TherapyActivityOrchestrator secondProvider,
      GatingModalCoordinator thirdProvider, AnalyticsTracker fourthProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideProgressCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public ProgressCoordinator get() {
    // Arguments are evaluated left to right: navigator, orchestrator, modal coordinator, then
    // tracker. Every get() repeats all four provider calls and the module call. If an earlier
    // provider throws, the later ones are never called.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
