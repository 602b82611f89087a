/*
 * Supplies a SettingsFlow by resolving a SettingsNavigator from its provider and passing it to
 * CoordinatorModule.provideSettingsCoordinator.
 */
package app.di4;

import app.navigation.SettingsNavigator;
import app.navigation3.SettingsFlow;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SettingsCoordinatorFactory implements Factory<SettingsFlow> {
   private final CoordinatorModule module;

   private final Provider<SettingsNavigator> navigatorProvider;

   /**
    * Stores the module and the provider; nothing is resolved yet.
    */
   public SettingsCoordinatorFactory(CoordinatorModule module, Provider<SettingsNavigator> navigatorProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
   }

   /**
    * Each call resolves the navigator and runs the module again, and a null result throws
    * NullPointerException.
    */
   @Override
   public SettingsFlow get() {
      return Preconditions.checkNotNullFromProvides(module.provideSettingsCoordinator(navigatorProvider.get()));
   }

   public static SettingsCoordinatorFactory create(CoordinatorModule module,
                                                   Provider<SettingsNavigator> navigatorProvider) {
      return new SettingsCoordinatorFactory(module, navigatorProvider);
   }

   /**
    * Uses a navigator already in hand instead of the provider.
    */
   public static SettingsFlow proxyProvide(CoordinatorModule module, SettingsNavigator navigator) {
      return Preconditions.checkNotNullFromProvides(module.provideSettingsCoordinator(navigator));
   }
}
