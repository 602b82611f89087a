package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.EditBelvotiaCoordinator;
import app.coordinator.BelvotiaCoordinator;
import app.navigation2.ExerciseBelvotiaNavigator;

/**
 * Supplies an EditBelvotiaCoordinator by handing three fetched dependencies to
 * AppComponent.provideExerciseBelvotiaCoordinator. No result is held in a field, so each get()
 * asks the module again.
 */
public final class ProviderFactoryW0 implements us.e_2<EditBelvotiaCoordinator> {
  private final AppComponent module;

  private final du.a_2<ExerciseBelvotiaNavigator> gatewayProvider;

  private final du.a_2<BelvotiaCoordinator> configProvider;

  private final du.a_2<AnalyticsTracker> clockProvider;

  public ProviderFactoryW0(
      AppComponent module,
      du.a_2<ExerciseBelvotiaNavigator> gatewayProvider,
      du.a_2<BelvotiaCoordinator> configProvider,
      du.a_2<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static ProviderFactoryW0 create(
      AppComponent module,
      du.a_2<ExerciseBelvotiaNavigator> gatewayProvider,
      du.a_2<BelvotiaCoordinator> configProvider,
      du.a_2<AnalyticsTracker> clockProvider) {
    return new ProviderFactoryW0(module, gatewayProvider, configProvider, clockProvider);
  }

  /**
   * Static, so it runs without a factory instance on values already obtained. Arguments go to the
   * module method by position.
   */
  public static EditBelvotiaCoordinator provide(
      AppComponent module,
      ExerciseBelvotiaNavigator gateway,
      BelvotiaCoordinator config,
      AnalyticsTracker clock) {
    return us.i_2.e(module.provideExerciseBelvotiaCoordinator(gateway, config, clock));
  }

  @Override
  public EditBelvotiaCoordinator get() {
    return provide(module, gatewayProvider.get(), configProvider.get(), clockProvider.get());
  }
}
