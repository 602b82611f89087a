/*
 * Adapts CoordinatorModule.provideModalNavigator to Dagger's Factory interface so the graph can
 * request a GateNavigator. The instance holds only the module, and get() delegates to the static
 * provide.
 */
package app.di4;

import app.navigation.GateNavigator;

/**
 * Supplies GateNavigator, the first dependency of ModalCoordinatorFactory, from provideModalNavigator
 * with no inputs.
 */
public final class ModalNavigatorFactory implements dagger.internal.Factory<GateNavigator> {
  private final CoordinatorModule module;

  public ModalNavigatorFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ModalNavigatorFactory create(CoordinatorModule module) {
    return new ModalNavigatorFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null return from the module method into a
   * NullPointerException here, so no consumer receives a null GateNavigator.
   */
  public static GateNavigator provide(CoordinatorModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModalNavigator());
  }

  @Override
  public GateNavigator get() {
    return provide(module);
  }
}
