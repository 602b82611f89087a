package app.di4;

import app.navigation.GateNavigator;

/**
 * Supplies GateNavigator, the first dependency of ProviderFactoryY0, from provideModalNavigator
 * with no inputs.
 */
public final class ProviderFactoryZ0 implements dagger.internal.Factory<GateNavigator> {
  private final CoordinatorModule module;

  public ProviderFactoryZ0(CoordinatorModule module) {
    this.module = module;
  }

  public static ProviderFactoryZ0 create(CoordinatorModule module) {
    return new ProviderFactoryZ0(module);
  }

  public static GateNavigator provide(CoordinatorModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModalNavigator());
  }

  @Override
  public GateNavigator get() {
    return provide(module);
  }
}
