package app.di4;

import app.navigation2.IxleLorNavigator;
import us.e_2;
import us.i_2;

/**
 * Holds only the module, since provideIxleLorNavigator takes no inputs; its type feeds
 * ServiceOProviderFactory.
 */
public final class ServiceIProviderFactory implements e_2<IxleLorNavigator> {
  private final CoordinatorModule module;

  public ServiceIProviderFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ServiceIProviderFactory create(CoordinatorModule module) {
    return new ServiceIProviderFactory(module);
  }

  public static IxleLorNavigator provideInstance(CoordinatorModule module) {
    return i_2.e(module.provideIxleLorNavigator());
  }

  @Override
  public IxleLorNavigator get() {
    return provideInstance(module);
  }
}
