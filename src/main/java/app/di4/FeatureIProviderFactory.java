package app.di4;

import coordinator.ModuleCoordinatorGroup;
import app.navigation3.ProfileCoordinator;
import app.navigation3.ProgressCoordinator;
import app.navigation3.SimpleTherapyCoordinator;
import app.navigation3.ToolkitFlow;
import us.e_2;
import us.i_2;

/**
 * Yields the ModuleCoordinatorGroup from four coordinators via provideTabOrchestrator.
 * FeatureBProviderFactory takes this type; its ProfileCoordinator and ProgressCoordinator inputs
 * are the types ServiceHProviderFactory and ServiceTProviderFactory yield.
 */
public final class FeatureIProviderFactory implements e_2<ModuleCoordinatorGroup> {
  private final NavigationModule module;

  private final du.a_2<ToolkitFlow> firstProvider;

  private final du.a_2<ProfileCoordinator> secondProvider;

  private final du.a_2<ProgressCoordinator> thirdProvider;

  private final du.a_2<SimpleTherapyCoordinator> fourthProvider;

  public FeatureIProviderFactory(NavigationModule module, du.a_2<ToolkitFlow> firstProvider,
      du.a_2<ProfileCoordinator> secondProvider,
      du.a_2<ProgressCoordinator> thirdProvider,
      du.a_2<SimpleTherapyCoordinator> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static FeatureIProviderFactory create(NavigationModule module,
      du.a_2<ToolkitFlow> firstProvider, du.a_2<ProfileCoordinator> secondProvider,
      du.a_2<ProgressCoordinator> thirdProvider,
      du.a_2<SimpleTherapyCoordinator> fourthProvider) {
    return new FeatureIProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ModuleCoordinatorGroup provideInstance(NavigationModule module,
      ToolkitFlow firstProvider, ProfileCoordinator secondProvider,
      ProgressCoordinator thirdProvider, SimpleTherapyCoordinator fourthProvider) {
    return i_2.e(module.provideTabOrchestrator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public ModuleCoordinatorGroup get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
