package app.di4;

import app.navigation2.SleepBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SleepBelvotiaNavigator from AppComponent.provideSleepBelvotiaNavigator.
 * ProvideSyncServiceFactory takes this type.
 */
public final class ProvideUserStoreFactory implements Factory<SleepBelvotiaNavigator> {
  private final AppComponent module;

  public ProvideUserStoreFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideUserStoreFactory create(AppComponent module) {
    return new ProvideUserStoreFactory(module);
  }

  public static SleepBelvotiaNavigator provide(AppComponent instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideSleepBelvotiaNavigator());
  }

  @Override
  public SleepBelvotiaNavigator get() {
    return provide(module);
  }
}
