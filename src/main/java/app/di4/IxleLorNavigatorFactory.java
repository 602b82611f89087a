/*
 * Factory that supplies an IxleLorNavigator from CoordinatorModule.provideIxleLorNavigator, which
 * needs no arguments.
 */
package app.di4;

import app.navigation2.IxleLorNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the module, since provideIxleLorNavigator takes no inputs; its type feeds
 * IxleLorCoordinatorFactory.
 */
public final class IxleLorNavigatorFactory implements Factory<IxleLorNavigator> {
  private final CoordinatorModule module;

  public IxleLorNavigatorFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static IxleLorNavigatorFactory create(CoordinatorModule module) {
    return new IxleLorNavigatorFactory(module);
  }

  public static IxleLorNavigator provideInstance(CoordinatorModule module) {
    // A null result makes checkNotNullFromProvides throw, so IxleLorCoordinatorFactory never
    // receives null through this factory.
    return Preconditions.checkNotNullFromProvides(module.provideIxleLorNavigator());
  }

  @Override
  public IxleLorNavigator get() {
    // Each call invokes the module again; no navigator is cached.
    return provideInstance(module);
  }
}
