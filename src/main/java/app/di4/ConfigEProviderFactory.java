package app.di4;

import widget.ItemInflater;
import us.e_2;
import us.i_2;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideTimezoneTask.
 */
public final class ConfigEProviderFactory implements e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigEProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigEProviderFactory create(StartupTaskModule module) {
    return new ConfigEProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideTimezoneTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
