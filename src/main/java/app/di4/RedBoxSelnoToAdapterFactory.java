/*
 * get() resolves a RedboxAlternativeNavigator and passes it to
 * CoordinatorModule.provideRedBoxSelnoToAdapter. It returns the SelnoToFlowCoordinator only after
 * checkNotNullFromProvides has confirmed it is not null; a null result throws
 * NullPointerException.
 */
package app.di4;

import app.redbox.navigation.RedboxAlternativeNavigator;
import app.recordflow.SelnoToFlowCoordinator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the SelnoToFlowCoordinator that CoordinatorModule builds from a
 * RedboxAlternativeNavigator.
 */
public final class RedBoxSelnoToAdapterFactory implements Factory<SelnoToFlowCoordinator> {
   private final CoordinatorModule module;

   private final Provider<RedboxAlternativeNavigator> navigatorProvider;

   /**
    * Only stores the module and the provider; the navigator is resolved later.
    */
   public RedBoxSelnoToAdapterFactory(CoordinatorModule module,
                                            Provider<RedboxAlternativeNavigator> navigatorProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
   }

   /**
    * Runs the lookup and the module again on each call, so no SelnoToFlowCoordinator is held here.
    */
   @Override
   public SelnoToFlowCoordinator get() {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxSelnoToAdapter(navigatorProvider.get()));
   }

   /**
    * Calls the constructor with the same arguments.
    */
   public static RedBoxSelnoToAdapterFactory create(CoordinatorModule module,
                                                          Provider<RedboxAlternativeNavigator> navigatorProvider) {
      return new RedBoxSelnoToAdapterFactory(module, navigatorProvider);
   }

   /**
    * Bypasses the provider for callers that already hold a navigator.
    */
   public static SelnoToFlowCoordinator proxyProvide(CoordinatorModule module,
                                                           RedboxAlternativeNavigator navigator) {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxSelnoToAdapter(navigator));
   }
}
