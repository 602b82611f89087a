/*
 * Supplies an ItemInflater from StartupTaskModule.provideAdTrackingTask, and holds only the
 * module.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideWorkerFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideWorkerFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideWorkerFactory create(StartupTaskModule module) {
    return new ProvideWorkerFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // A null task throws NullPointerException; nothing is cached, so every get() calls the module
    // again.
    return Preconditions.checkNotNull(instance.provideAdTrackingTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
