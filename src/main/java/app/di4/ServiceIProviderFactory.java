package app.di4;

import app.navigation2.IxleLorNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the module, since provideIxleLorNavigator takes no inputs; its type feeds
 * ServiceOProviderFactory.
 */
public final class ServiceIProviderFactory implements Factory<IxleLorNavigator> {
  private final CoordinatorModule module;

  public ServiceIProviderFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ServiceIProviderFactory create(CoordinatorModule module) {
    return new ServiceIProviderFactory(module);
  }

  public static IxleLorNavigator provideInstance(CoordinatorModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideIxleLorNavigator());
  }

  @Override
  public IxleLorNavigator get() {
    return provideInstance(module);
  }
}
