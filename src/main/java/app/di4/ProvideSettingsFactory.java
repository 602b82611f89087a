/*
 * get() forwards to the static provide, which needs only the module.
 */
package app.di4;

import app.navigation2.EatingAndStressBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EatingAndStressBelvotiaNavigator from
 * CoordinatorModule.provideEatingBelvotiaNavigator. It calls the module again on every get() and keeps
 * no instance.
 */
public final class ProvideSettingsFactory implements Factory<EatingAndStressBelvotiaNavigator> {
  /**
   * The module is the only field; it is final and set once at construction.
   */
  private final CoordinatorModule module;

  public ProvideSettingsFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideSettingsFactory create(CoordinatorModule module) {
    return new ProvideSettingsFactory(module);
  }

  public static EatingAndStressBelvotiaNavigator provide(CoordinatorModule instance) {
    // A null navigator from the module throws NullPointerException rather than being returned to
    // callers.
    return Preconditions.checkNotNull(instance.provideEatingBelvotiaNavigator());
  }

  @Override
  public EatingAndStressBelvotiaNavigator get() {
    return provide(module);
  }
}
