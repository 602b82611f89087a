package app.di4;

import widget.ItemInflater;

/**
 * One of six factories that yield ItemInflater from StartupTaskModule. This one always calls
 * provideReminderTask.
 */
public final class ProviderFactoryW3 implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProviderFactoryW3(StartupTaskModule module) {
    this.module = module;
  }

  public static ProviderFactoryW3 create(StartupTaskModule module) {
    return new ProviderFactoryW3(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReminderTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
