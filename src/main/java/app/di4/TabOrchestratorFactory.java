/*
 * Combines four coordinators into a ModuleCoordinatorGroup through
 * NavigationModule.provideTabOrchestrator. ToolkitCoordinatorFactory,
 * SettingsRootCoordinatorFactory and ProgressCoordinatorFactory yield its first three input types.
 * Unlike those factories, it is built on NavigationModule rather than CoordinatorModule. Each
 * get() resolves the four providers and passes their values to the static provideInstance, which
 * null-checks the result.
 */
package app.di4;

import coordinator.ModuleCoordinatorGroup;
import app.navigation3.ProfileCoordinator;
import app.navigation3.ProgressCoordinator;
import app.navigation3.SimpleTherapyCoordinator;
import app.navigation3.ToolkitFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the ModuleCoordinatorGroup from four coordinators via provideTabOrchestrator.
 * DashboardCoordinatorFactory takes this type; its ProfileCoordinator and ProgressCoordinator inputs
 * are the types SettingsRootCoordinatorFactory and ProgressCoordinatorFactory yield.
 */
public final class TabOrchestratorFactory implements Factory<ModuleCoordinatorGroup> {
  private final NavigationModule module;

  private final javax.inject.Provider<ToolkitFlow> firstProvider;

  private final javax.inject.Provider<ProfileCoordinator> secondProvider;

  private final javax.inject.Provider<ProgressCoordinator> thirdProvider;

  /**
   * SimpleTherapyCoordinator is also an input of SettingsRootCoordinatorFactory. Whether both
   * factories share one instance depends on the Provider objects supplied.
   */
  private final javax.inject.Provider<SimpleTherapyCoordinator> fourthProvider;

  public TabOrchestratorFactory(NavigationModule module, javax.inject.Provider<ToolkitFlow> firstProvider,
      javax.inject.Provider<ProfileCoordinator> secondProvider,
      javax.inject.Provider<ProgressCoordinator> thirdProvider,
      javax.inject.Provider<SimpleTherapyCoordinator> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static TabOrchestratorFactory create(NavigationModule module,
      javax.inject.Provider<ToolkitFlow> firstProvider, javax.inject.Provider<ProfileCoordinator> secondProvider,
      javax.inject.Provider<ProgressCoordinator> thirdProvider,
      javax.inject.Provider<SimpleTherapyCoordinator> fourthProvider) {
    return new TabOrchestratorFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ModuleCoordinatorGroup provideInstance(NavigationModule module,
      ToolkitFlow firstProvider, ProfileCoordinator secondProvider,
      ProgressCoordinator thirdProvider, SimpleTherapyCoordinator fourthProvider) {
    // Can be called directly with four values already built. A null from provideTabOrchestrator
    // throws NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideTabOrchestrator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public ModuleCoordinatorGroup get() {
    // Providers are resolved left to right: toolkit flow, profile, progress, then therapy
    // coordinator. This class caches nothing, so every call queries all four providers and calls
    // the module again.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
