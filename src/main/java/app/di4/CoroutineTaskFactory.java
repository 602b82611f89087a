/*
 * Exposes the ItemInflater returned by StartupTaskModule.provideCoroutineTask. get() forwards to
 * the static provide(), which asks the module anew on each call and throws a NullPointerException
 * if the result is null.
 */
package app.di4;

import widget.ItemInflater;

public final class CoroutineTaskFactory implements dagger.internal.Factory<ItemInflater> {
  private final StartupTaskModule module;

  public CoroutineTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static CoroutineTaskFactory create(StartupTaskModule module) {
    return new CoroutineTaskFactory(module);
  }

  public static ItemInflater provide(StartupTaskModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCoroutineTask());
  }

  @Override
  public ItemInflater get() {
    return provide(module);
  }
}
