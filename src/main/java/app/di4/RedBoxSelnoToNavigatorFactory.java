/*
 * Supplies a RedboxAlternativeNavigator by handing a Context from its provider to
 * CoordinatorModule.provideRedBoxAlternativeSelnoToNavigator.
 */
package app.di4;

import android.content.Context;
import app.redbox.navigation.RedboxAlternativeNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RedBoxSelnoToNavigatorFactory implements Factory<RedboxAlternativeNavigator> {
   private final CoordinatorModule module;

   private final Provider<Context> contextProvider;

   /**
    * Nothing is resolved at construction; the Context is fetched in get().
    */
   public RedBoxSelnoToNavigatorFactory(CoordinatorModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   /**
    * Each call fetches the Context and runs the module again, throwing NullPointerException if the
    * module returns null.
    */
   @Override
   public RedboxAlternativeNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxAlternativeSelnoToNavigator(contextProvider.get()));
   }

   public static RedBoxSelnoToNavigatorFactory create(CoordinatorModule module,
                                                            Provider<Context> contextProvider) {
      return new RedBoxSelnoToNavigatorFactory(module, contextProvider);
   }

   /**
    * Takes the Context directly; the module call and the null check match get().
    */
   public static RedboxAlternativeNavigator proxyProvide(CoordinatorModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxAlternativeSelnoToNavigator(context));
   }
}
