package app.di4;

import app.navigation2.EditBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EditBelvotiaNavigator from AppComponent.provideEditBelvotiaNavigator.
 * ProvideFileStoreFactory takes this type.
 */
public final class ProvideFolderFactory implements Factory<EditBelvotiaNavigator> {
  private final AppComponent module;

  public ProvideFolderFactory(AppComponent module) {
    this.module = module;
  }

  public static ProvideFolderFactory create(AppComponent module) {
    return new ProvideFolderFactory(module);
  }

  public static EditBelvotiaNavigator provide(AppComponent instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideEditBelvotiaNavigator());
  }

  @Override
  public EditBelvotiaNavigator get() {
    return provide(module);
  }
}
