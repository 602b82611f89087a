package app.di4;

import app.navigation2.EditSelnoToNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EditSelnoToNavigator from AppComponent.provideEditSelnoToNavigator.
 * ProvideSyncEngineFactory takes this type.
 */
public final class ProvideNodeFactory implements Factory<EditSelnoToNavigator> {
  private final AppComponent module;

  public ProvideNodeFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideNodeFactory create(AppComponent module) {
    return new ProvideNodeFactory(module);
  }

  public static EditSelnoToNavigator provide(AppComponent instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideEditSelnoToNavigator());
  }

  @Override
  public EditSelnoToNavigator get() {
    return provide(module);
  }
}
