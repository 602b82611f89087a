package app.di4;

import app.navigation2.SymptomsBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SymptomsBelvotiaNavigator from AppComponent.provideSymptomBelvotiaNavigator.
 * ProvideSnapshotFactory takes this type.
 */
public final class ProvideRecordFactory implements Factory<SymptomsBelvotiaNavigator> {
  private final AppComponent module;

  public ProvideRecordFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideRecordFactory create(AppComponent module) {
    return new ProvideRecordFactory(module);
  }

  public static SymptomsBelvotiaNavigator provide(AppComponent instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideSymptomBelvotiaNavigator());
  }

  @Override
  public SymptomsBelvotiaNavigator get() {
    return provide(module);
  }
}
