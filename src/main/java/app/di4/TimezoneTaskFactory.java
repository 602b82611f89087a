/*
 * Supplies the ItemInflater of StartupTaskModule.provideTimezoneTask to whatever injects this
 * factory, calling the module method afresh on each get().
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimezoneTaskFactory implements Factory<ItemInflater> {
  private final StartupTaskModule module;

  public TimezoneTaskFactory(StartupTaskModule module) {
    this.module = module;
  }

  public static TimezoneTaskFactory create(StartupTaskModule module) {
    return new TimezoneTaskFactory(module);
  }

  public static ItemInflater provideInstance(StartupTaskModule module) {
    // provideInstance is static, so callers holding only the module get the same checked result.
    return Preconditions.checkNotNullFromProvides(module.provideTimezoneTask());
  }

  @Override
  public ItemInflater get() {
    return provideInstance(module);
  }
}
