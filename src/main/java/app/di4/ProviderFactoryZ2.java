package app.di4;

import widget.ItemInflater;

/**
 * ItemInflater from StartupTaskModule.provideAnalyticsTask. It takes no inputs and makes a fresh
 * module call on every get().
 */
public final class ProviderFactoryZ2 implements us.e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ProviderFactoryZ2(StartupTaskModule module) {
    this.module = module;
  }

  public static ProviderFactoryZ2 create(StartupTaskModule module) {
    return new ProviderFactoryZ2(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return us.i_2.e(module.provideAnalyticsTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
