/*
 * Supplies an ItemInflater from StartupTaskModule.provideDeepLinkTask; get() delegates to the
 * static provide, which rejects a null result.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import widget.ItemInflater;

public final class ProvideExecutorFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProvideExecutorFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ProvideExecutorFactory create(StartupTaskModule module) {
    return new ProvideExecutorFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule instance) {
    // ProvideJobFactory, ProvideTimerFactory and others also return ItemInflater, each from a
    // different module method.
    return Preconditions.checkNotNull(instance.provideDeepLinkTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
