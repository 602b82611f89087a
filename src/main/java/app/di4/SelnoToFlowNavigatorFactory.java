/*
 * Exposes CoordinatorModule.provideSelnoToFlowNavigator to the Dagger graph as a Factory of
 * SelnoToNavigator. It holds only the module and delegates get() to the static provide.
 */
package app.di4;

import app.navigation2.SelnoToNavigator;

/**
 * Supplies SelnoToNavigator, the first dependency of ActivityCoordinatorFactory, from
 * provideSelnoToFlowNavigator on each get().
 */
public final class SelnoToFlowNavigatorFactory implements dagger.internal.Factory<SelnoToNavigator> {
  private final CoordinatorModule module;

  public SelnoToFlowNavigatorFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static SelnoToFlowNavigatorFactory create(CoordinatorModule module) {
    return new SelnoToFlowNavigatorFactory(module);
  }

  /**
   * checkNotNullFromProvides rejects a null from the module method with a NullPointerException.
   */
  public static SelnoToNavigator provide(CoordinatorModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSelnoToFlowNavigator());
  }

  @Override
  public SelnoToNavigator get() {
    return provide(module);
  }
}
