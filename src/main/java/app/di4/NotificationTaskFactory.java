/*
 * Provides an ItemInflater by calling StartupTaskModule.provideNotificationTask. The held module
 * is the only state, set once by the constructor or create.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationTaskFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public NotificationTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static NotificationTaskFactory create(StartupTaskModule module) {
    return new NotificationTaskFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    // A null from the module fails here with NullPointerException instead of reaching the graph.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
