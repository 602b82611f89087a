/*
 * Supplies an ItemInflater from StartupTaskModule.provideSubscriptionTask; get() delegates to the
 * static provide, whose only input is the module.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideRepositoryFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideRepositoryFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideRepositoryFactory create(StartupTaskModule module) {
    return new ProvideRepositoryFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // A null task throws NullPointerException, and nothing is cached between calls.
    return Preconditions.checkNotNull(instance.provideSubscriptionTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
