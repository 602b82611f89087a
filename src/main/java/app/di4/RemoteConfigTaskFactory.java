/*
 * Yields the ItemInflater from StartupTaskModule.provideRemoteConfigTask. create is a static alias
 * for the constructor, and provideInstance can be used without a factory instance.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigTaskFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public RemoteConfigTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static RemoteConfigTaskFactory create(StartupTaskModule module) {
    return new RemoteConfigTaskFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfigTask());
  }

  @Override
  public ItemInflater get() {
    // Calls the module on every get(), so any reuse of one instance is up to the module method.
    return provideInstance(module);
  }
}
