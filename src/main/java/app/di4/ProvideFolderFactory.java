/*
 * Holds only the module, and get() delegates to the static provide.
 */
package app.di4;

import app.navigation2.EditBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EditBelvotiaNavigator from CoordinatorModule.provideEditBelvotiaNavigator.
 * ProvideFileStoreFactory takes this type.
 */
public final class ProvideFolderFactory implements Factory<EditBelvotiaNavigator> {
  private final CoordinatorModule module;

  public ProvideFolderFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideFolderFactory create(CoordinatorModule module) {
    return new ProvideFolderFactory(module);
  }

  public static EditBelvotiaNavigator provide(CoordinatorModule instance) {
    // Takes no inputs, and a null navigator from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideEditBelvotiaNavigator());
  }

  @Override
  public EditBelvotiaNavigator get() {
    // Invokes the module on every call rather than keeping the first navigator it gets.
    return provide(module);
  }
}
