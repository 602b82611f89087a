/*
 * The module is its only field, and get() forwards to the static provide, which needs no other
 * input.
 */
package app.di4;

import app.navigation2.SleepBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SleepBelvotiaNavigator from CoordinatorModule.provideSleepBelvotiaNavigator.
 * ProvideSyncServiceFactory takes this type.
 */
public final class ProvideUserStoreFactory implements Factory<SleepBelvotiaNavigator> {
  private final CoordinatorModule module;

  public ProvideUserStoreFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideUserStoreFactory create(CoordinatorModule module) {
    return new ProvideUserStoreFactory(module);
  }

  public static SleepBelvotiaNavigator provide(CoordinatorModule instance) {
    // A null navigator throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSleepBelvotiaNavigator());
  }

  @Override
  public SleepBelvotiaNavigator get() {
    // Each call reaches the module again, so sharing one navigator depends on the module.
    return provide(module);
  }
}
