package app.di4;

import widget.ItemInflater;

/**
 * ItemInflater from StartupTaskModule.provideAnalyticsTask. It takes no inputs and makes a fresh
 * module call on every get().
 */
public final class ProviderFactoryZ2 implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProviderFactoryZ2(StartupTaskModule module) {
    this.module = module;
  }

  public static ProviderFactoryZ2 create(StartupTaskModule module) {
    return new ProviderFactoryZ2(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
