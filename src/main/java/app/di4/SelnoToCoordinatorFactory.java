/*
 * get() resolves the RedboxSelnoToNavigator first and the SelnoToInput second, matching the
 * parameter order of provideSelnoToCoordinator. It then returns the module's SelnoToFlow through
 * checkNotNullFromProvides, so a null becomes a NullPointerException.
 */
package app.di4;

import thoughtinput.SelnoToInput;
import app.recordflow.SelnoToFlow;
import app.redbox.navigation.RedboxSelnoToNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the SelnoToFlow that CoordinatorModule builds from a RedboxSelnoToNavigator
 * and a SelnoToInput.
 */
public final class SelnoToCoordinatorFactory implements Factory<SelnoToFlow> {
   private final CoordinatorModule module;

   private final Provider<RedboxSelnoToNavigator> navigatorProvider;

   /**
    * Queried after the navigator provider; if the navigator lookup throws, this provider is not
    * reached in that call.
    */
   private final Provider<SelnoToInput> selnoToInputProvider;

   /**
    * Stores references only; no lookup happens until get().
    */
   public SelnoToCoordinatorFactory(CoordinatorModule module,
                                          Provider<RedboxSelnoToNavigator> navigatorProvider,
                                          Provider<SelnoToInput> selnoToInputProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
      this.selnoToInputProvider = selnoToInputProvider;
   }

   /**
    * Each call looks both dependencies up again and runs the module, so this factory keeps no
    * SelnoToFlow.
    */
   @Override
   public SelnoToFlow get() {
      return Preconditions.checkNotNullFromProvides(module.provideSelnoToCoordinator(navigatorProvider.get(), selnoToInputProvider.get()));
   }

   /**
    * Forwards unchanged to the constructor.
    */
   public static SelnoToCoordinatorFactory create(CoordinatorModule module,
                                                        Provider<RedboxSelnoToNavigator> navigatorProvider,
                                                        Provider<SelnoToInput> selnoToInputProvider) {
      return new SelnoToCoordinatorFactory(module, navigatorProvider, selnoToInputProvider);
   }

   /**
    * Uses instances the caller already holds; the null check is the same.
    */
   public static SelnoToFlow proxyProvide(CoordinatorModule module,
                                                RedboxSelnoToNavigator navigator,
                                                SelnoToInput selnoToInput) {
      return Preconditions.checkNotNullFromProvides(module.provideSelnoToCoordinator(navigator, selnoToInput));
   }
}
