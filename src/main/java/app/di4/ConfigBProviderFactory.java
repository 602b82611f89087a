package app.di4;

import widget.ItemInflater;
import us.e_2;
import us.i_2;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideNotificationTask.
 */
public final class ConfigBProviderFactory implements e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigBProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigBProviderFactory create(StartupTaskModule module) {
    return new ConfigBProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideNotificationTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
