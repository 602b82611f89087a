package app.di4;

import widget.ItemInflater;
import us.e_2;
import us.i_2;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideRemoteConfigTask.
 */
public final class ConfigDProviderFactory implements e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigDProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigDProviderFactory create(StartupTaskModule module) {
    return new ConfigDProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideRemoteConfigTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
