/*
 * Creates a ToolkitFlow for the Dagger graph through CoordinatorModule.provideToolkitCoordinator,
 * and that ToolkitFlow is the first input of TabOrchestratorFactory. Construction stores the
 * module and the three providers. get() resolves the providers and calls the static provide, which
 * passes the values through and null-checks the result. Its TherapyActivityOrchestrator input is
 * also taken by ProgressCoordinatorFactory.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation.ToolkitNavigator;
import app.navigation3.ToolkitFlow;
import coordinator.TherapyActivityOrchestrator;

/**
 * ToolkitFlow is built from three dependencies, fetched in this order on every get(): a
 * ToolkitNavigator, the TherapyActivityOrchestrator type that ActivityOrchestratorFactory yields, and an
 * AnalyticsTracker.
 */
public final class ToolkitCoordinatorFactory implements dagger.internal.Factory<ToolkitFlow> {
  /**
   * Of this module, the class calls only provideToolkitCoordinator.
   */
  private final CoordinatorModule module;

  private final javax.inject.Provider<ToolkitNavigator> firstProvider;

  private final javax.inject.Provider<TherapyActivityOrchestrator> secondProvider;

  private final javax.inject.Provider<AnalyticsTracker> thirdProvider;

  public ToolkitCoordinatorFactory(
      CoordinatorModule module,
      javax.inject.Provider<ToolkitNavigator> firstProvider,
      javax.inject.Provider<TherapyActivityOrchestrator> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ToolkitCoordinatorFactory create(
      CoordinatorModule module,
      javax.inject.Provider<ToolkitNavigator> firstProvider,
      javax.inject.Provider<TherapyActivityOrchestrator> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider) {
    return new ToolkitCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The module method is provideToolkitCoordinator, which returns ToolkitFlow.
   * Arguments keep the navigator, orchestrator, tracker order.
   */
  public static ToolkitFlow provide(
      CoordinatorModule module,
      ToolkitNavigator toolkitNavigator,
      TherapyActivityOrchestrator therapyActivityOrchestrator,
      AnalyticsTracker analyticsTracker) {
    // A null ToolkitFlow from the module method is turned into a NullPointerException here, before
    // any caller sees it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideToolkitCoordinator(
            toolkitNavigator, therapyActivityOrchestrator, analyticsTracker));
  }

  @Override
  public ToolkitFlow get() {
    // Every call runs all three providers and the module method again. Nothing is cached here, so
    // any reuse of instances comes from the supplied providers.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
