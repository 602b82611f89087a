package app.di4;

import widget.ItemInflater;
import us.e_2;
import us.i_2;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideWorkManagerTask.
 */
public final class ConfigGProviderFactory implements e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigGProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigGProviderFactory create(StartupTaskModule module) {
    return new ConfigGProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideWorkManagerTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
