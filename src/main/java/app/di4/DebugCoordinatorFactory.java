/*
 * Supplies a SimpleTherapyCoordinator by resolving a DuckNavigator from its provider and passing
 * it to DebugModule.provideDebugCoordinator.
 */
package app.di4;

import app.navigation.DuckNavigator;
import app.navigation3.SimpleTherapyCoordinator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DebugCoordinatorFactory implements Factory<SimpleTherapyCoordinator> {
   private final DebugModule module;

   private final Provider<DuckNavigator> navigatorProvider;

   /**
    * Stores the module and the provider; the navigator is not resolved until get().
    */
   public DebugCoordinatorFactory(DebugModule module, Provider<DuckNavigator> navigatorProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
   }

   /**
    * Each call resolves the navigator again and runs the module; a null result throws
    * NullPointerException.
    */
   @Override
   public SimpleTherapyCoordinator get() {
      return Preconditions.checkNotNullFromProvides(module.provideDebugCoordinator(navigatorProvider.get()));
   }

   public static DebugCoordinatorFactory create(DebugModule module,
                                                Provider<DuckNavigator> navigatorProvider) {
      return new DebugCoordinatorFactory(module, navigatorProvider);
   }

   /**
    * Uses a navigator the caller already holds instead of the provider.
    */
   public static SimpleTherapyCoordinator proxyProvide(DebugModule module, DuckNavigator navigator) {
      return Preconditions.checkNotNullFromProvides(module.provideDebugCoordinator(navigator));
   }
}
