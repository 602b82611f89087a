/*
 * Exposes the ItemInflater returned by StartupTaskModule.provideReminderTask. get() delegates to
 * the static provide(), which asks the module anew each time and rejects a null result with a
 * NullPointerException.
 */
package app.di4;

import widget.ItemInflater;

public final class ReminderTaskFactory implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ReminderTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ReminderTaskFactory create(StartupTaskModule module) {
    return new ReminderTaskFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReminderTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
