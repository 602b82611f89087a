package app.di4;

import app.analytics.AnalyticsTracker;
import coordinator.ModuleCoordinatorGroup;
import coordinator.TherapyActivityOrchestrator;
import app.navigation.DashboardNavigator;
import app.navigation3.GatingModalCoordinator;
import app.navigation3.SettingsFlow;
import app.navigation3.TherapyCoordinator;
import app.therapy3.TherapyPreferences;
import us.e_2;
import us.i_2;

/**
 * Yields the TherapyCoordinator from seven inputs via
 * NavigationModule.provideDashboardCoordinator. FeatureAProviderFactory and
 * ServiceLProviderFactory both take this type as input.
 */
public final class FeatureBProviderFactory implements e_2<TherapyCoordinator> {
  private final NavigationModule module;

  private final du.a_2<DashboardNavigator> firstProvider;

  private final du.a_2<ModuleCoordinatorGroup> secondProvider;

  private final du.a_2<TherapyActivityOrchestrator> thirdProvider;

  private final du.a_2<GatingModalCoordinator> fourthProvider;

  private final du.a_2<TherapyPreferences> fifthProvider;

  private final du.a_2<SettingsFlow> sixthProvider;

  private final du.a_2<AnalyticsTracker> seventhProvider;

  /**
   * The seven sources are stored as given with no null checks here, so a missing one shows up only
   * when get() calls it.
   */
  public FeatureBProviderFactory(NavigationModule module,
      du.a_2<DashboardNavigator> firstProvider, du.a_2<ModuleCoordinatorGroup> secondProvider,
      du.a_2<TherapyActivityOrchestrator> thirdProvider,
      du.a_2<GatingModalCoordinator> fourthProvider,
      du.a_2<TherapyPreferences> fifthProvider, du.a_2<SettingsFlow> sixthProvider,
      du.a_2<AnalyticsTracker> seventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public static FeatureBProviderFactory create(NavigationModule module,
      du.a_2<DashboardNavigator> firstProvider, du.a_2<ModuleCoordinatorGroup> secondProvider,
      du.a_2<TherapyActivityOrchestrator> thirdProvider,
      du.a_2<GatingModalCoordinator> fourthProvider,
      du.a_2<TherapyPreferences> fifthProvider, du.a_2<SettingsFlow> sixthProvider,
      du.a_2<AnalyticsTracker> seventhProvider) {
    return new FeatureBProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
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
    return i_2.e(module.provideDashboardCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider));
  }

  @Override
  public TherapyCoordinator get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}
