package app.di4;

import app.navigation2.EatingAndStressBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EatingAndStressBelvotiaNavigator from
 * AppComponent.provideEatingBelvotiaNavigator. It calls the module again on every get() and keeps
 * no instance.
 */
public final class ProvideSettingsFactory implements Factory<EatingAndStressBelvotiaNavigator> {
  private final AppComponent module;

  public ProvideSettingsFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideSettingsFactory create(AppComponent module) {
    return new ProvideSettingsFactory(module);
  }

  public static EatingAndStressBelvotiaNavigator provide(AppComponent instance) {
    // A null result throws NullPointerException here, at injection time.
    return Preconditions.checkNotNull(instance.provideEatingBelvotiaNavigator());
  }

  @Override
  public EatingAndStressBelvotiaNavigator get() {
    return provide(module);
  }
}
