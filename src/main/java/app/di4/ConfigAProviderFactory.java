package app.di4;

import widget.ItemInflater;
import us.e_2;
import us.i_2;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideLoggingTask.
 */
public final class ConfigAProviderFactory implements e_2<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigAProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigAProviderFactory create(StartupTaskModule module) {
    return new ConfigAProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return i_2.e(module.provideLoggingTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
