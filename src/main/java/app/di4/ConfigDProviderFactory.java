package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideRemoteConfigTask.
 */
public final class ConfigDProviderFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigDProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigDProviderFactory create(StartupTaskModule module) {
    return new ConfigDProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfigTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
