/*
 * Factory that supplies an ItemInflater by calling StartupTaskModule.provideInitialStartupTask
 * through the static provide.
 */
package app.di4;

import widget.ItemInflater;

/**
 * Another ItemInflater from StartupTaskModule, always from provideInitialStartupTask. No result is
 * kept between get() calls.
 */
public final class InitialStartupTaskFactory implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public InitialStartupTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static InitialStartupTaskFactory create(StartupTaskModule module) {
    return new InitialStartupTaskFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    // The module method takes no inputs; a null return is turned into an exception by
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInitialStartupTask());
  }

  @Override
  public ItemInflater get() {
    // Uses the module given at construction.
    return provide(module);
  }
}
