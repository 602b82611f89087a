/*
 * The module is its only state, and get() delegates to the static provide, which needs no other
 * input.
 */
package app.di4;

import app.navigation2.SymptomsBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SymptomsBelvotiaNavigator from CoordinatorModule.provideSymptomBelvotiaNavigator.
 * ProvideSnapshotFactory takes this type.
 */
public final class ProvideRecordFactory implements Factory<SymptomsBelvotiaNavigator> {
  private final CoordinatorModule module;

  public ProvideRecordFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideRecordFactory create(CoordinatorModule module) {
    return new ProvideRecordFactory(module);
  }

  public static SymptomsBelvotiaNavigator provide(CoordinatorModule instance) {
    // A null navigator from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSymptomBelvotiaNavigator());
  }

  @Override
  public SymptomsBelvotiaNavigator get() {
    // Nothing is cached, so each call yields whatever the module returns at that point.
    return provide(module);
  }
}
