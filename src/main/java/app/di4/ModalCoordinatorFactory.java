/*
 * Factory that assembles a GatingModalCoordinator by passing a GateNavigator, an AnalyticsTracker
 * and TherapyPreferences to CoordinatorModule.provideModalCoordinator. The static provide does the
 * work and rejects a null result; get() only resolves the providers and calls it. The resulting
 * type is an input of DashboardCoordinatorFactory.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation.GateNavigator;
import app.navigation3.GatingModalCoordinator;
import app.therapy3.TherapyPreferences;

/**
 * Builds GatingModalCoordinator from a GateNavigator (the type ModalNavigatorFactory supplies), an
 * AnalyticsTracker and TherapyPreferences. Each get() fetches all three and calls
 * provideModalCoordinator again.
 */
public final class ModalCoordinatorFactory implements dagger.internal.Factory<GatingModalCoordinator> {
  /**
   * Module holding the construction logic; set once and never replaced.
   */
  private final CoordinatorModule module;

  /**
   * Providers are numbered in the order of provideModalCoordinator's parameters.
   */
  private final javax.inject.Provider<GateNavigator> firstProvider;

  private final javax.inject.Provider<AnalyticsTracker> secondProvider;

  private final javax.inject.Provider<TherapyPreferences> thirdProvider;

  public ModalCoordinatorFactory(
      CoordinatorModule module,
      javax.inject.Provider<GateNavigator> firstProvider,
      javax.inject.Provider<AnalyticsTracker> secondProvider,
      javax.inject.Provider<TherapyPreferences> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ModalCoordinatorFactory create(
      CoordinatorModule module,
      javax.inject.Provider<GateNavigator> firstProvider,
      javax.inject.Provider<AnalyticsTracker> secondProvider,
      javax.inject.Provider<TherapyPreferences> thirdProvider) {
    // Static alternative to the constructor with identical argument order.
    return new ModalCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static entry for callers that already hold the three values; they are passed in the declared
   * order.
   */
  public static GatingModalCoordinator provide(
      CoordinatorModule module,
      GateNavigator gateNavigator,
      AnalyticsTracker analyticsTracker,
      TherapyPreferences therapyPreferences) {
    // checkNotNullFromProvides throws when the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideModalCoordinator(gateNavigator, analyticsTracker, therapyPreferences));
  }

  @Override
  public GatingModalCoordinator get() {
    // Navigator is fetched first, then tracker, then preferences; an exception from any provider
    // stops the call before the module runs.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
