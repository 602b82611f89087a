/*
 * Exposes the startup task returned by StartupTaskModule.provideAnalyticsTask as an ItemInflater.
 * get() delegates to the static provide(), which calls the module on every request and turns a
 * null result into a NullPointerException.
 */
package app.di4;

import widget.ItemInflater;

public final class AnalyticsTaskFactory implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public AnalyticsTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static AnalyticsTaskFactory create(StartupTaskModule module) {
    return new AnalyticsTaskFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
