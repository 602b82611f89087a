/*
 * Produces the ItemInflater from StartupTaskModule.provideWorkManagerTask. The constructor or
 * create stores the module, which every get() hands to provideInstance.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerTaskFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public WorkManagerTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static WorkManagerTaskFactory create(StartupTaskModule module) {
    return new WorkManagerTaskFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    // checkNotNullFromProvides returns a non-null result as it is and throws NullPointerException
    // on null.
    return Preconditions.checkNotNullFromProvides(module.provideWorkManagerTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
