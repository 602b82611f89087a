/*
 * Returns the ItemInflater produced by StartupTaskModule.provideCacheWarmupTask, which needs no
 * inputs, after checking that it is not null.
 */
package app.di4;

import widget.ItemInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A {@link Factory} for {@link ItemInflater} instances, provided by {@link #module}. */
public final class CacheWarmupTaskFactory implements Factory<ItemInflater> {
   private final StartupTaskModule module;

   public CacheWarmupTaskFactory(final StartupTaskModule module) {
      this.module = module;
   }

   /**
    * Each call reaches the module again; a null result throws NullPointerException.
    */
   @Override
   public ItemInflater get() {
      return Preconditions.checkNotNullFromProvides(module.provideCacheWarmupTask());
   }

   /**
    * Same as calling the constructor.
    */
   public static CacheWarmupTaskFactory create(final StartupTaskModule module) {
      return new CacheWarmupTaskFactory(module);
   }

   /**
    * Static path that needs only the module.
    */
   public static ItemInflater proxyProvide(final StartupTaskModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideCacheWarmupTask());
   }
}
