/*
 * Exposes the ItemInflater returned by StartupTaskModule.provideHealthTask. get() calls the static
 * provide(), which queries the module each time and rejects a null result with a
 * NullPointerException.
 */
package app.di4;

import widget.ItemInflater;

public final class HealthTaskFactory implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public HealthTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static HealthTaskFactory create(StartupTaskModule module) {
    return new HealthTaskFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHealthTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
