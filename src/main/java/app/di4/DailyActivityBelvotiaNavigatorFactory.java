package app.di4;

import app.navigation2.DailyActivityBelvotiaNavigator;
import dagger.internal.Factory;
import us.i_2;

public final class DailyActivityBelvotiaNavigatorFactory implements Factory<DailyActivityBelvotiaNavigator> {
   private final CoordinatorModule module;

   public DailyActivityBelvotiaNavigatorFactory(CoordinatorModule module) {
      this.module = module;
   }

   /**
    * Calls the module on each request. The module method takes no arguments, and nothing is cached
    * here.
    */
   @Override
   public DailyActivityBelvotiaNavigator get() {
      return i_2.e(module.provideDailyActivityBelvotiaNavigator());
   }

   public static DailyActivityBelvotiaNavigatorFactory create(CoordinatorModule module) {
      return new DailyActivityBelvotiaNavigatorFactory(module);
   }

   /**
    * Static route to the same module call.
    */
   public static DailyActivityBelvotiaNavigator proxyProvide(CoordinatorModule module) {
      return i_2.e(module.provideDailyActivityBelvotiaNavigator());
   }
}
