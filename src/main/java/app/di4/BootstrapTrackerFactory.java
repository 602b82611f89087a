/*
 * Factory that supplies an ItemCollector by calling StartupTaskModule.provideBootstrapTracker on
 * each get(), through the static provideInstance.
 */
package app.di4;

import app.collect.ItemCollector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unlike the other StartupTaskModule factories, this one yields an ItemCollector, from
 * provideBootstrapTracker.
 */
public final class BootstrapTrackerFactory implements Factory<ItemCollector> {
  private final StartupTaskModule module;

  public BootstrapTrackerFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static BootstrapTrackerFactory create(StartupTaskModule module) {
    return new BootstrapTrackerFactory(module);
  }

  public static ItemCollector provideInstance(StartupTaskModule module) {
    // checkNotNullFromProvides turns a null module result into an exception, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBootstrapTracker());
  }

  @Override
  public ItemCollector get() {
    return provideInstance(module);
  }
}
