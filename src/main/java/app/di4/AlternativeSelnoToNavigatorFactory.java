/*
 * Hands out the AltSelnoToNavigator returned by
 * CoordinatorModule.provideAlternativeSelnoToNavigator, after checking that it is not null.
 */
package app.di4;

import app.navigation2.AltSelnoToNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AltSelnoToNavigator. The module method takes no arguments, so the module is
 * the only thing held.
 */
public final class AlternativeSelnoToNavigatorFactory implements Factory<AltSelnoToNavigator> {
   private final CoordinatorModule module;

   public AlternativeSelnoToNavigatorFactory(CoordinatorModule module) {
      this.module = module;
   }

   /**
    * Each call asks the module again; nothing is stored between calls.
    */
   @Override
   public AltSelnoToNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideAlternativeSelnoToNavigator());
   }

   public static AlternativeSelnoToNavigatorFactory create(CoordinatorModule module) {
      return new AlternativeSelnoToNavigatorFactory(module);
   }

   /**
    * Static path to the same module call, for code that has the module but no factory instance; a
    * null result throws NullPointerException.
    */
   public static AltSelnoToNavigator proxyProvide(CoordinatorModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideAlternativeSelnoToNavigator());
   }
}
