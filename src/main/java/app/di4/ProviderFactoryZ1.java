package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation.ToolkitNavigator;
import app.navigation3.ToolkitFlow;
import coordinator.TherapyActivityOrchestrator;

/**
 * ToolkitFlow is built from three dependencies, fetched in this order on every get(): a
 * ToolkitNavigator, the TherapyActivityOrchestrator type that ProviderFactoryW1 yields, and an
 * AnalyticsTracker.
 */
public final class ProviderFactoryZ1 implements us.e_2<ToolkitFlow> {
  private final AppComponent module;

  private final du.a_2<ToolkitNavigator> firstProvider;

  private final du.a_2<TherapyActivityOrchestrator> secondProvider;

  private final du.a_2<AnalyticsTracker> thirdProvider;

  public ProviderFactoryZ1(
      AppComponent module,
      du.a_2<ToolkitNavigator> firstProvider,
      du.a_2<TherapyActivityOrchestrator> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ProviderFactoryZ1 create(
      AppComponent module,
      du.a_2<ToolkitNavigator> firstProvider,
      du.a_2<TherapyActivityOrchestrator> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider) {
    return new ProviderFactoryZ1(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The module method is named provideActivityCoordinator even though it returns ToolkitFlow.
   * Arguments keep the navigator, orchestrator, tracker order.
   */
  public static ToolkitFlow provide(
      AppComponent module,
      ToolkitNavigator toolkitNavigator,
      TherapyActivityOrchestrator therapyActivityOrchestrator,
      AnalyticsTracker analyticsTracker) {
    return us.i_2.e(
        module.provideActivityCoordinator(
            toolkitNavigator, therapyActivityOrchestrator, analyticsTracker));
  }

  @Override
  public ToolkitFlow get() {
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
