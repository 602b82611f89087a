/*
 * Supplies a RedboxEmotionNavigator by passing an Android Context from its provider to
 * CoordinatorModule.provideRedBoxEmotionsNavigator.
 */
package app.di4;

import android.content.Context;
import app.redbox.navigation.RedboxEmotionNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RedBoxEmotionsNavigatorFactory implements Factory<RedboxEmotionNavigator> {
   private final CoordinatorModule module;

   private final Provider<Context> contextProvider;

   /**
    * The Context is not fetched until get() runs.
    */
   public RedBoxEmotionsNavigatorFactory(CoordinatorModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   /**
    * Fetches the Context and calls the module on every request; a null navigator throws
    * NullPointerException.
    */
   @Override
   public RedboxEmotionNavigator get() {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxEmotionsNavigator(contextProvider.get()));
   }

   public static RedBoxEmotionsNavigatorFactory create(CoordinatorModule module,
                                                       Provider<Context> contextProvider) {
      return new RedBoxEmotionsNavigatorFactory(module, contextProvider);
   }

   /**
    * For callers that already hold a Context; the module call and the null check are the same as
    * in get().
    */
   public static RedboxEmotionNavigator proxyProvide(CoordinatorModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideRedBoxEmotionsNavigator(context));
   }
}
