package app.di4;

import widget.ItemInflater;

/**
 * Another ItemInflater from StartupTaskModule, always from provideInitialStartupTask. No result is
 * kept between get() calls.
 */
public final class ProviderFactoryY2 implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ProviderFactoryY2(StartupTaskModule module) {
    this.module = module;
  }

  public static ProviderFactoryY2 create(StartupTaskModule module) {
    return new ProviderFactoryY2(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInitialStartupTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
