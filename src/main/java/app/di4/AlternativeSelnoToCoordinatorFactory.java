/*
 * Wires an AltSelnoToNavigator into CoordinatorModule.provideAlternativeSelnoToCoordinator: get()
 * resolves the navigator from its provider, calls the module, and passes the result through
 * checkNotNullFromProvides before returning it.
 */
package app.di4;

import app.navigation2.AltSelnoToNavigator;
import app.coordinator.ActivityFlowPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the ActivityFlowPresenter that CoordinatorModule builds around an
 * AltSelnoToNavigator.
 */
public final class AlternativeSelnoToCoordinatorFactory implements Factory<ActivityFlowPresenter> {
   private final CoordinatorModule module;

   private final Provider<AltSelnoToNavigator> navigatorProvider;

   public AlternativeSelnoToCoordinatorFactory(CoordinatorModule module,
                                                     Provider<AltSelnoToNavigator> navigatorProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
   }

   /**
    * Runs the module on every call, so two calls may return two distinct presenters unless the
    * module itself reuses one.
    */
   @Override
   public ActivityFlowPresenter get() {
      return Preconditions.checkNotNullFromProvides(module.provideAlternativeSelnoToCoordinator(navigatorProvider.get()));
   }

   public static AlternativeSelnoToCoordinatorFactory create(CoordinatorModule module,
                                                                   Provider<AltSelnoToNavigator> navigatorProvider) {
      return new AlternativeSelnoToCoordinatorFactory(module, navigatorProvider);
   }

   /**
    * Takes a navigator that is already resolved; a null return from the module throws
    * NullPointerException.
    */
   public static ActivityFlowPresenter proxyProvide(CoordinatorModule module, AltSelnoToNavigator navigator) {
      return Preconditions.checkNotNullFromProvides(module.provideAlternativeSelnoToCoordinator(navigator));
   }
}
