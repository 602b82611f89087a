package app.di4;

import auth.navigation.DestinationNavigator;

/**
 * Supplies DestinationNavigator from AuthModule.provideLoginEventDelegate. It takes no inputs and
 * holds no instance between get() calls.
 */
public final class ProviderFactoryW implements dagger.internal.Factory<DestinationNavigator> {
  private final AuthModule module;

  public ProviderFactoryW(AuthModule module) {
    this.module = module;
  }

  public static ProviderFactoryW create(AuthModule module) {
    return new ProviderFactoryW(module);
  }

  public static DestinationNavigator provide(AuthModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoginEventDelegate());
  }

  @Override
  public DestinationNavigator get() {
    return provide(module);
  }
}
