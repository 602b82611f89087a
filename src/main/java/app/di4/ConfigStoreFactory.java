/*
 * Supplies an EmotionInput by calling AppModule.provideConfigStore, which takes no arguments, and
 * throws NullPointerException if it returns null.
 */
package app.di4;

import app.emotion.input.EmotionInput;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<EmotionInput> {
   private final AppModule module;

   public ConfigStoreFactory(AppModule module) {
      this.module = module;
   }

   /**
    * No caching: every call reaches the module again.
    */
   @Override
   public EmotionInput get() {
      return Preconditions.checkNotNullFromProvides(module.provideConfigStore());
   }

   public static ConfigStoreFactory create(AppModule module) {
      return new ConfigStoreFactory(module);
   }

   /**
    * Static variant that needs only the module.
    */
   public static EmotionInput proxyProvide(AppModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideConfigStore());
   }
}
