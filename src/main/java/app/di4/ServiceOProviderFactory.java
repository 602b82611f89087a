package app.di4;

import app.coordinator.IxleLorCoordinator;
import app.navigation2.IxleLorNavigator;
import us.e_2;
import us.i_2;

/**
 * Builds the IxleLorCoordinator from a navigator; IxleLorNavigator is the type
 * ServiceIProviderFactory yields.
 */
public final class ServiceOProviderFactory implements e_2<IxleLorCoordinator> {
  private final CoordinatorModule module;

  private final du.a_2<IxleLorNavigator> firstProvider;

  public ServiceOProviderFactory(CoordinatorModule module,
      du.a_2<IxleLorNavigator> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static ServiceOProviderFactory create(CoordinatorModule module,
      du.a_2<IxleLorNavigator> firstProvider) {
    return new ServiceOProviderFactory(module, firstProvider);
  }

  public static IxleLorCoordinator provideInstance(CoordinatorModule module,
      IxleLorNavigator firstProvider) {
    return i_2.e(module.provideIxleLorCoordinator(firstProvider));
  }

  @Override
  public IxleLorCoordinator get() {
    return provideInstance(module, firstProvider.get());
  }
}
