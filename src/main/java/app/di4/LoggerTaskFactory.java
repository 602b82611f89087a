/*
 * Exposes the ItemInflater returned by StartupTaskModule.provideLoggerTask. get() forwards to the
 * static provide(), which queries the module on each call and throws a NullPointerException on
 * null.
 */
package app.di4;

import widget.ItemInflater;

public final class LoggerTaskFactory implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public LoggerTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static LoggerTaskFactory create(StartupTaskModule module) {
    return new LoggerTaskFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoggerTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
