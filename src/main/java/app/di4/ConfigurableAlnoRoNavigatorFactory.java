/*
 * Supplies a ConfigurableAlnoRoNavigator straight from
 * CoordinatorModule.provideConfigurableAlnoRoNavigator and fails with NullPointerException when
 * the module returns null.
 */
package app.di4;

import app.navigation2.ConfigurableAlnoRoNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ConfigurableAlnoRoNavigator. The module method takes no arguments, so the
 * module is the only thing held.
 */
public final class ConfigurableAlnoRoNavigatorFactory implements Factory<ConfigurableAlnoRoNavigator> {
   private final CoordinatorModule module;

   public ConfigurableAlnoRoNavigatorFactory(CoordinatorModule module) {
      this.module = module;
   }

   /**
    * Every call invokes the module anew; whether the same navigator comes back depends on the
    * module, not on this class.
    */
   @Override
   public ConfigurableAlnoRoNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideConfigurableAlnoRoNavigator());
   }

   public static ConfigurableAlnoRoNavigatorFactory create(CoordinatorModule module) {
      return new ConfigurableAlnoRoNavigatorFactory(module);
   }

   /**
    * Static access for code that has the module but no factory.
    */
   public static ConfigurableAlnoRoNavigator proxyProvide(CoordinatorModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideConfigurableAlnoRoNavigator());
   }
}
