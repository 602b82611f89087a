package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * One of several ItemInflater factories over StartupTaskModule; they differ only in the module
 * method called, here provideLoggingTask.
 */
public final class ConfigAProviderFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public ConfigAProviderFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static ConfigAProviderFactory create(StartupTaskModule module) {
    return new ConfigAProviderFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
