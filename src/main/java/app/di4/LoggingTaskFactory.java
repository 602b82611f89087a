/*
 * Supplies the ItemInflater that StartupTaskModule.provideLoggingTask returns. The constructor or
 * create keeps the module, and each get() goes through provideInstance.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingTaskFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public LoggingTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static LoggingTaskFactory create(StartupTaskModule module) {
    return new LoggingTaskFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideLoggingTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
