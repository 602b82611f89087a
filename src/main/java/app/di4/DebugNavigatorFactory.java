/*
 * Supplies a DuckNavigator from DebugModule.provideDebugNavigator, which takes no arguments.
 */
package app.di4;

import app.navigation.DuckNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugNavigatorFactory implements Factory<DuckNavigator> {
   private final DebugModule module;

   public DebugNavigatorFactory(DebugModule module) {
      this.module = module;
   }

   /**
    * Calls the module each time and throws NullPointerException on a null result; nothing is
    * cached.
    */
   @Override
   public DuckNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideDebugNavigator());
   }

   /**
    * Same as the constructor.
    */
   public static DebugNavigatorFactory create(DebugModule module) {
      return new DebugNavigatorFactory(module);
   }

   /**
    * Static variant needing only the module.
    */
   public static DuckNavigator proxyProvide(DebugModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideDebugNavigator());
   }
}
