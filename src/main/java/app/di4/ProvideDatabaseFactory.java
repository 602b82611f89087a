/*
 * The module is the only state, and get() simply delegates to the static provide.
 */
package app.di4;

import app.navigation2.EditEmotionsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EditEmotionsNavigator from CoordinatorModule.provideEditEmotionsNavigator.
 * ProvideLocalStoreFactory takes this type.
 */
public final class ProvideDatabaseFactory implements Factory<EditEmotionsNavigator> {
  private final CoordinatorModule module;

  public ProvideDatabaseFactory(CoordinatorModule module) {
    this.module = module;
  }

  public static ProvideDatabaseFactory create(CoordinatorModule module) {
    return new ProvideDatabaseFactory(module);
  }

  public static EditEmotionsNavigator provide(CoordinatorModule instance) {
    // There are no inputs besides the module, and a null navigator throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideEditEmotionsNavigator());
  }

  @Override
  public EditEmotionsNavigator get() {
    // Each call reaches the module again, so whether callers share one instance depends on the
    // module.
    return provide(module);
  }
}
