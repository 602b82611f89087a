/*
 * Supplies an ItemInflater from StartupTaskModule.provideAccessibilityTask, and keeps only the
 * module as state.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideSchedulerFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideSchedulerFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideSchedulerFactory create(StartupTaskModule module) {
    return new ProvideSchedulerFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // A null task throws NullPointerException, and each get() reaches the module again rather than
    // reusing an earlier result.
    return Preconditions.checkNotNull(instance.provideAccessibilityTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
