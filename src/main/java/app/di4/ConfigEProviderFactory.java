package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideTimezoneTask.
 */
public final class ConfigEProviderFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigEProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigEProviderFactory create(StartupTaskModule module) {
    return new ConfigEProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTimezoneTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
