/*
 * Holds only the module, and get() forwards to the static provide.
 */
package app.di4;

import app.navigation2.EditSelnoToNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EditSelnoToNavigator from CoordinatorModule.provideEditSelnoToNavigator.
 * ProvideSyncEngineFactory takes this type.
 */
public final class ProvideNodeFactory implements Factory<EditSelnoToNavigator> {
  private final CoordinatorModule module;

  public ProvideNodeFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideNodeFactory create(CoordinatorModule module) {
    return new ProvideNodeFactory(module);
  }

  public static EditSelnoToNavigator provide(CoordinatorModule instance) {
    // Takes no inputs, and a null navigator throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideEditSelnoToNavigator());
  }

  @Override
  public EditSelnoToNavigator get() {
    // Calls the module again each time, so sharing a single navigator is up to the module.
    return provide(module);
  }
}
