/*
 * Gives the graph the ItemInflater of StartupTaskModule.provideSyncTask; each get() passes the
 * stored module to provideInstance.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncTaskFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public SyncTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static SyncTaskFactory create(StartupTaskModule module) {
    return new SyncTaskFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    // The module's result is checked before it is returned, and a null throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSyncTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
