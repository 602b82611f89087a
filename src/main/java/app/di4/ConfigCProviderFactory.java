package app.di4;

import widget.ItemInflater;
import us.e_2;
import us.i_2;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideSyncTask.
 */
public final class ConfigCProviderFactory implements e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigCProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigCProviderFactory create(StartupTaskModule module) {
    return new ConfigCProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideSyncTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
