/*
 * Factory that assembles a TherapyCoordinator from seven dependencies, among them a
 * DashboardNavigator, a GatingModalCoordinator, TherapyPreferences and an AnalyticsTracker. get()
 * resolves each provider in field order and passes the values to the static provideInstance, which
 * delegates to NavigationModule.provideDashboardCoordinator and rejects a null result. The factory
 * holds only the module and the providers, so it keeps no coordinator between calls.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import coordinator.ModuleCoordinatorGroup;
import coordinator.TherapyActivityOrchestrator;
import app.navigation.DashboardNavigator;
import app.navigation3.GatingModalCoordinator;
import app.navigation3.SettingsFlow;
import app.navigation3.TherapyCoordinator;
import app.therapy3.TherapyPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the TherapyCoordinator from seven inputs via
 * NavigationModule.provideDashboardCoordinator. DashboardNavigationFactory and
 * DashboardFactory both take this type as input.
 */
public final class DashboardCoordinatorFactory implements Factory<TherapyCoordinator> {
  /**
   * Module whose provideDashboardCoordinator does the construction; set once at creation.
   */
  private final NavigationModule module;

  /**
   * Sources for the seven inputs, numbered in the same order as the provideDashboardCoordinator
   * parameters they feed.
   */
  private final javax.inject.Provider<DashboardNavigator> firstProvider;

  private final javax.inject.Provider<ModuleCoordinatorGroup> secondProvider;

  private final javax.inject.Provider<TherapyActivityOrchestrator> thirdProvider;

  /**
   * Source of the GatingModalCoordinator, the type ModalCoordinatorFactory builds.
   */
  private final javax.inject.Provider<GatingModalCoordinator> fourthProvider;

  private final javax.inject.Provider<TherapyPreferences> fifthProvider;

  private final javax.inject.Provider<SettingsFlow> sixthProvider;

  /**
   * AnalyticsTracker source; the same type is also an input of ModalCoordinatorFactory.
   */
  private final javax.inject.Provider<AnalyticsTracker> seventhProvider;

  /**
   * The seven sources are stored as given with no null checks here, so a missing one shows up only
   * when get() calls it.
   */
  public DashboardCoordinatorFactory(NavigationModule module,
      javax.inject.Provider<DashboardNavigator> firstProvider, javax.inject.Provider<ModuleCoordinatorGroup> secondProvider,
      javax.inject.Provider<TherapyActivityOrchestrator> thirdProvider,
      javax.inject.Provider<GatingModalCoordinator> fourthProvider,
      javax.inject.Provider<TherapyPreferences> fifthProvider, javax.inject.Provider<SettingsFlow> sixthProvider,
      javax.inject.Provider<AnalyticsTracker> seventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  /**
   * Static creator equivalent to the constructor, keeping the argument order first through
   * seventh.
   */
  public static DashboardCoordinatorFactory create(NavigationModule module,
      javax.inject.Provider<DashboardNavigator> firstProvider, javax.inject.Provider<ModuleCoordinatorGroup> secondProvider,
      javax.inject.Provider<TherapyActivityOrchestrator> thirdProvider,
      javax.inject.Provider<GatingModalCoordinator> fourthProvider,
      javax.inject.Provider<TherapyPreferences> fifthProvider, javax.inject.Provider<SettingsFlow> sixthProvider,
      javax.inject.Provider<AnalyticsTracker> seventhProvider) {
    return new DashboardCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * Parameter order mirrors provideDashboardCoordinator. All seven types are distinct, so a
   * reordered call fails to compile rather than miswiring.
   */
  public static TherapyCoordinator provideInstance(NavigationModule module,
      DashboardNavigator firstProvider, ModuleCoordinatorGroup secondProvider,
      TherapyActivityOrchestrator thirdProvider, GatingModalCoordinator fourthProvider,
      TherapyPreferences fifthProvider, SettingsFlow sixthProvider,
      AnalyticsTracker seventhProvider) {
    // checkNotNullFromProvides throws if provideDashboardCoordinator returns null, so callers
    // never receive a null coordinator.
    return Preconditions.checkNotNullFromProvides(module.provideDashboardCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider));
  }

  @Override
  public TherapyCoordinator get() {
    // All seven providers are called on every get(), left to right; if any throws, the later ones
    // are not called and the module method is not reached.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}
