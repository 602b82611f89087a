/*
 * Supplies an EditBelvotiaCoordinator by fetching a navigator, a coordinator and an analytics
 * tracker from their providers. get() reads them in that order and passes them to the static
 * provide(), which calls the module and throws if it returns null. Its product type matches the
 * fourth input that ActivityOrchestratorFactory takes.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.EditBelvotiaCoordinator;
import app.coordinator.BelvotiaCoordinator;
import app.navigation2.ExerciseBelvotiaNavigator;

/**
 * Supplies an EditBelvotiaCoordinator by handing three fetched dependencies to
 * CoordinatorModule.provideExerciseBelvotiaCoordinator. No result is held in a field, so each get()
 * asks the module again.
 */
public final class ExerciseBelvotiaCoordinatorFactory implements dagger.internal.Factory<EditBelvotiaCoordinator> {
  private final CoordinatorModule module;

  /**
   * Supplies the ExerciseBelvotiaNavigator, which the module method receives first as gateway.
   */
  private final javax.inject.Provider<ExerciseBelvotiaNavigator> gatewayProvider;

  /**
   * Supplies the BelvotiaCoordinator, which the module method receives second as config.
   */
  private final javax.inject.Provider<BelvotiaCoordinator> configProvider;

  /**
   * Supplies the AnalyticsTracker, which the module method receives third as clock.
   */
  private final javax.inject.Provider<AnalyticsTracker> clockProvider;

  public ExerciseBelvotiaCoordinatorFactory(
      CoordinatorModule module,
      javax.inject.Provider<ExerciseBelvotiaNavigator> gatewayProvider,
      javax.inject.Provider<BelvotiaCoordinator> configProvider,
      javax.inject.Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static ExerciseBelvotiaCoordinatorFactory create(
      CoordinatorModule module,
      javax.inject.Provider<ExerciseBelvotiaNavigator> gatewayProvider,
      javax.inject.Provider<BelvotiaCoordinator> configProvider,
      javax.inject.Provider<AnalyticsTracker> clockProvider) {
    return new ExerciseBelvotiaCoordinatorFactory(module, gatewayProvider, configProvider, clockProvider);
  }

  public static EditBelvotiaCoordinator provide(
      CoordinatorModule module,
      ExerciseBelvotiaNavigator gateway,
      BelvotiaCoordinator config,
      AnalyticsTracker clock) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExerciseBelvotiaCoordinator(gateway, config, clock));
  }

  @Override
  public EditBelvotiaCoordinator get() {
    return provide(module, gatewayProvider.get(), configProvider.get(), clockProvider.get());
  }
}
