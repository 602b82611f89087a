package app.di4;

import app.navigation2.EditEmotionsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EditEmotionsNavigator from AppComponent.provideEditEmotionsNavigator.
 * ProvideLocalStoreFactory takes this type.
 */
public final class ProvideDatabaseFactory implements Factory<EditEmotionsNavigator> {
  private final AppComponent module;

  public ProvideDatabaseFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideDatabaseFactory create(AppComponent module) {
    return new ProvideDatabaseFactory(module);
  }

  public static EditEmotionsNavigator provide(AppComponent instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideEditEmotionsNavigator());
  }

  @Override
  public EditEmotionsNavigator get() {
    return provide(module);
  }
}
