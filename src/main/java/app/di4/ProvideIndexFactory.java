package app.di4;

import app.navigation2.AlnoRoNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AlnoRoNavigator from AppComponent.provideAlnoRoNavigator.
 * ProvideCollectionFactory takes this type.
 */
public final class ProvideIndexFactory implements Factory<AlnoRoNavigator> {
  private final AppComponent module;

  public ProvideIndexFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideIndexFactory create(AppComponent module) {
    return new ProvideIndexFactory(module);
  }

  public static AlnoRoNavigator provide(AppComponent instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideAlnoRoNavigator());
  }

  @Override
  public AlnoRoNavigator get() {
    return provide(module);
  }
}
