/*
 * Supplies an ItemInflater from StartupTaskModule.provideUserPropertyTask, and the module is its
 * only state.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideJobFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideJobFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideJobFactory create(StartupTaskModule module) {
    return new ProvideJobFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // A null task throws NullPointerException, and each get() calls the module again without
    // caching.
    return Preconditions.checkNotNull(instance.provideUserPropertyTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
