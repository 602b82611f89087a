/*
 * Returns the module's SelnoToInput through checkNotNullFromProvides, which throws
 * NullPointerException when the module gives null.
 */
package app.di4;

import thoughtinput.SelnoToInput;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SelnoToInput from AppModule.provideConfigSource, which needs no other
 * dependency.
 */
public final class ConfigSourceFactory implements Factory<SelnoToInput> {
   private final AppModule module;

   public ConfigSourceFactory(AppModule module) {
      this.module = module;
   }

   /**
    * The module runs again on each call; this factory keeps no instance.
    */
   @Override
   public SelnoToInput get() {
      return Preconditions.checkNotNullFromProvides(module.provideConfigSource());
   }

   public static ConfigSourceFactory create(AppModule module) {
      return new ConfigSourceFactory(module);
   }

   /**
    * Same call without a factory instance, for code that already holds the AppModule.
    */
   public static SelnoToInput proxyProvide(AppModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideConfigSource());
   }
}
