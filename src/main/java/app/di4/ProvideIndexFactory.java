/*
 * Holds only the module, and get() forwards to the static provide, which takes no other input.
 */
package app.di4;

import app.navigation2.AlnoRoNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AlnoRoNavigator from CoordinatorModule.provideAlnoRoNavigator.
 * ProvideCollectionFactory takes this type.
 */
public final class ProvideIndexFactory implements Factory<AlnoRoNavigator> {
  private final CoordinatorModule module;

  public ProvideIndexFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideIndexFactory create(CoordinatorModule module) {
    return new ProvideIndexFactory(module);
  }

  public static AlnoRoNavigator provide(CoordinatorModule instance) {
    // A null navigator throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideAlnoRoNavigator());
  }

  @Override
  public AlnoRoNavigator get() {
    // The module is called on every get() and this class caches nothing, so whether callers share
    // one navigator is up to the module.
    return provide(module);
  }
}
