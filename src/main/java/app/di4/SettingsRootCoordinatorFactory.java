/*
 * Builds a ProfileCoordinator for the Dagger graph from
 * CoordinatorModule.provideSettingsRootCoordinator, using a navigator, a settings flow, a tracker
 * and a therapy coordinator. The constructor or create stores the module and the four providers
 * without calling them. get() resolves them in declared order and delegates to the static
 * provideInstance, which null-checks the module result. Through its navigator input and its
 * result, this factory links the Context-based navigator factory to the tab orchestrator.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation.ProfileNavigator;
import app.navigation3.ProfileCoordinator;
import app.navigation3.SettingsFlow;
import app.navigation3.SimpleTherapyCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a ProfileCoordinator via provideSettingsRootCoordinator. ProfileNavigator is the type
 * SettingsRootNavigatorFactory yields; the ProfileCoordinator is an input of TabOrchestratorFactory.
 */
public final class SettingsRootCoordinatorFactory implements Factory<ProfileCoordinator> {
  private final CoordinatorModule module;

  private final javax.inject.Provider<ProfileNavigator> firstProvider;

  private final javax.inject.Provider<SettingsFlow> secondProvider;

  private final javax.inject.Provider<AnalyticsTracker> thirdProvider;

  /**
   * SimpleTherapyCoordinator is also the fourth input of TabOrchestratorFactory. Whether both
   * factories receive the same instance depends on the Provider objects supplied.
   */
  private final javax.inject.Provider<SimpleTherapyCoordinator> fourthProvider;

  public SettingsRootCoordinatorFactory(CoordinatorModule module,
      javax.inject.Provider<ProfileNavigator> firstProvider, javax.inject.Provider<SettingsFlow> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider, javax.inject.Provider<SimpleTherapyCoordinator> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static SettingsRootCoordinatorFactory create(CoordinatorModule module,
      javax.inject.Provider<ProfileNavigator> firstProvider, javax.inject.Provider<SettingsFlow> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider, javax.inject.Provider<SimpleTherapyCoordinator> fourthProvider) {
    return new SettingsRootCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Arguments pass through in declared order; all four types differ, so the compiler rejects a
   * swap.
   */
  public static ProfileCoordinator provideInstance(CoordinatorModule module,
      ProfileNavigator firstProvider, SettingsFlow secondProvider, AnalyticsTracker thirdProvider,
      SimpleTherapyCoordinator fourthProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsRootCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public ProfileCoordinator get() {
    // Providers are queried left to right: navigator, settings flow, tracker, then therapy
    // coordinator. An exception from any of them skips the later calls and the module call.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
