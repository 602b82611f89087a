/*
 * Supplies an ItemInflater from StartupTaskModule.provideDataSyncTask, and holds only the module.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideTimerFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideTimerFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideTimerFactory create(StartupTaskModule module) {
    return new ProvideTimerFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // A null task throws NullPointerException; no result is kept, so every get() reaches the
    // module again.
    return Preconditions.checkNotNull(instance.provideDataSyncTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
