package app.di4;

import app.collect.ItemCollector;
import us.e_2;
import us.i_2;

/**
 * Unlike the other StartupTaskModule factories, this one yields an ItemCollector, from
 * provideBootstrapTracker.
 */
public final class ConfigFProviderFactory implements e_2<ItemCollector> {
  private final StartupTaskModule module;

  public ConfigFProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigFProviderFactory create(StartupTaskModule module) {
    return new ConfigFProviderFactory(module);
  }

  public static ItemCollector provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideBootstrapTracker());
  }

  @Override
  public ItemCollector get() {
    return provideInstance(module);
  }
}
