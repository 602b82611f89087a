/*
 * Supplies a DailyActivityBelvotiaNavigator from
 * CoordinatorModule.provideDailyActivityBelvotiaNavigator, which takes no arguments, so the module
 * is the only state held.
 */
package app.di4;

import app.navigation2.DailyActivityBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyActivityBelvotiaNavigatorFactory implements Factory<DailyActivityBelvotiaNavigator> {
   private final CoordinatorModule module;

   public DailyActivityBelvotiaNavigatorFactory(CoordinatorModule module) {
      this.module = module;
   }

   /**
    * Runs the module on each call and throws NullPointerException if it returns null.
    */
   @Override
   public DailyActivityBelvotiaNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideDailyActivityBelvotiaNavigator());
   }

   /**
    * Equivalent to calling the constructor.
    */
   public static DailyActivityBelvotiaNavigatorFactory create(CoordinatorModule module) {
      return new DailyActivityBelvotiaNavigatorFactory(module);
   }

   /**
    * Static form taking only the module.
    */
   public static DailyActivityBelvotiaNavigator proxyProvide(CoordinatorModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideDailyActivityBelvotiaNavigator());
   }
}
