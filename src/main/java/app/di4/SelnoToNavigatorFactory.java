/*
 * get() fetches a Context from its provider and passes it to
 * CoordinatorModule.provideRedBoxSelnoToNavigator. If the module returns null,
 * checkNotNullFromProvides throws NullPointerException.
 */
package app.di4;

import android.content.Context;
import app.redbox.navigation.RedboxSelnoToNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the RedboxSelnoToNavigator that CoordinatorModule builds from a Context.
 */
public final class SelnoToNavigatorFactory implements Factory<RedboxSelnoToNavigator> {
   private final CoordinatorModule module;

   private final Provider<Context> contextProvider;

   /**
    * The Context is not requested at construction time.
    */
   public SelnoToNavigatorFactory(CoordinatorModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   /**
    * The lookup and the module call repeat on every request; no navigator is kept.
    */
   @Override
   public RedboxSelnoToNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxSelnoToNavigator(contextProvider.get()));
   }

   public static SelnoToNavigatorFactory create(CoordinatorModule module,
                                                      Provider<Context> contextProvider) {
      return new SelnoToNavigatorFactory(module, contextProvider);
   }

   /**
    * For callers that already hold a Context; the module call and the null check are the same as
    * in get().
    */
   public static RedboxSelnoToNavigator proxyProvide(CoordinatorModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxSelnoToNavigator(context));
   }
}
