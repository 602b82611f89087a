/*
 * Supplies the ItemInflater returned by StartupTaskModule.provideLocalizationTask, a module method
 * with no arguments, and refuses null.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A {@link Factory} for {@link ItemInflater} instances, provided by {@link #module}. */
public final class TimerFactory implements Factory<ItemInflater> {
   private final StartupTaskModule module;

   public TimerFactory(final StartupTaskModule module) {
      this.module = module;
   }

   /**
    * Each call runs the module again and throws NullPointerException if it yields null.
    */
   @Override
   public ItemInflater get() {
      return Preconditions.checkNotNullFromProvides(module.provideLocalizationTask());
   }

   public static TimerFactory create(final StartupTaskModule module) {
      return new TimerFactory(module);
   }

   /**
    * Static form needing only the module.
    */
   public static ItemInflater proxyProvide(final StartupTaskModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideLocalizationTask());
   }
}
