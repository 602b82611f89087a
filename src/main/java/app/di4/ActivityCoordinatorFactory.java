/*
 * Supplies a SelnoToCoordinator2 by pulling five dependencies from their providers and passing
 * them in a fixed order to CoordinatorModule.provideActivityCoordinator. The constructor and
 * create() only store the module and providers, so nothing is fetched until get() runs. get()
 * resolves every provider and then calls the static provide(), which makes the module call and the
 * null check. Both paths therefore share one construction route.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.ActivityFlowPresenter;
import app.coordinator.SelnoToCoordinator;
import app.coordinator.SelnoToCoordinator2;
import app.navigation2.SelnoToNavigator;
import app.therapy3.TherapyPreferences;

/**
 * Builds SelnoToCoordinator2, a different type from the SelnoToCoordinator it takes as
 * its second input. The product is the first dependency ActivityOrchestratorFactory consumes.
 */
public final class ActivityCoordinatorFactory implements dagger.internal.Factory<SelnoToCoordinator2> {
  /**
   * Module whose provideActivityCoordinator does the actual construction; the same instance serves
   * every get() call on this factory.
   */
  private final CoordinatorModule module;

  private final javax.inject.Provider<SelnoToNavigator> firstProvider;

  /**
   * Supplies the SelnoToCoordinator input, a separate binding from the SelnoToCoordinator2 that
   * this factory returns.
   */
  private final javax.inject.Provider<SelnoToCoordinator> secondProvider;

  private final javax.inject.Provider<ActivityFlowPresenter> thirdProvider;

  private final javax.inject.Provider<TherapyPreferences> fourthProvider;

  private final javax.inject.Provider<AnalyticsTracker> fifthProvider;

  public ActivityCoordinatorFactory(
      CoordinatorModule module,
      javax.inject.Provider<SelnoToNavigator> firstProvider,
      javax.inject.Provider<SelnoToCoordinator> secondProvider,
      javax.inject.Provider<ActivityFlowPresenter> thirdProvider,
      javax.inject.Provider<TherapyPreferences> fourthProvider,
      javax.inject.Provider<AnalyticsTracker> fifthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static ActivityCoordinatorFactory create(
      CoordinatorModule module,
      javax.inject.Provider<SelnoToNavigator> firstProvider,
      javax.inject.Provider<SelnoToCoordinator> secondProvider,
      javax.inject.Provider<ActivityFlowPresenter> thirdProvider,
      javax.inject.Provider<TherapyPreferences> fourthProvider,
      javax.inject.Provider<AnalyticsTracker> fifthProvider) {
    return new ActivityCoordinatorFactory(
        module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Arguments go by position to provideActivityCoordinator, navigator first and analytics
   * tracker last. Any reordering here must be matched in get() and in the module method.
   */
  public static SelnoToCoordinator2 provide(
      CoordinatorModule module,
      SelnoToNavigator selnoToNavigator,
      SelnoToCoordinator selnoToCoordinator,
      ActivityFlowPresenter activityFlowPresenter,
      TherapyPreferences therapyPreferences,
      AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null coordinator never reaches a consumer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideActivityCoordinator(
            selnoToNavigator,
            selnoToCoordinator,
            activityFlowPresenter,
            therapyPreferences,
            analyticsTracker));
  }

  @Override
  public SelnoToCoordinator2 get() {
    // Java evaluates arguments left to right, so the providers are queried first to fifth. Each
    // call fetches again, and this factory keeps no instance.
    return provide(
        module,
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider.get());
  }
}
