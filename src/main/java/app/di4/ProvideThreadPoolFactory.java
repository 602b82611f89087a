/*
 * Supplies an ItemInflater from one of StartupTaskModule's task methods, and the module is its
 * only state.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideThreadPoolFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideThreadPoolFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideThreadPoolFactory create(StartupTaskModule module) {
    return new ProvideThreadPoolFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // A null task throws NullPointerException, and each get() calls the module again instead of
    // reusing a result.
    return Preconditions.checkNotNull(instance.provideCrashlyticsTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
