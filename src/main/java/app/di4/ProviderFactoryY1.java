package app.di4;

import app.navigation2.SelnoToNavigator;

/**
 * Supplies SelnoToNavigator, the first dependency of ProviderFactoryX1, from
 * provideSelnoToFlowNavigator on each get().
 */
public final class ProviderFactoryY1 implements dagger.internal.Factory<SelnoToNavigator> {
  private final CoordinatorModule module;

  public ProviderFactoryY1(CoordinatorModule module) {
    this.module = module;
  }

  public static ProviderFactoryY1 create(CoordinatorModule module) {
    return new ProviderFactoryY1(module);
  }

  public static SelnoToNavigator provide(CoordinatorModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSelnoToFlowNavigator());
  }

  @Override
  public SelnoToNavigator get() {
    return provide(module);
  }
}
