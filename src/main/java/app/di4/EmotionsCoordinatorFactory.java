/*
 * Supplies an EmotionsFlow that CoordinatorModule.provideEmotionsCoordinator builds from a
 * RedboxEmotionNavigator and an EmotionInput. get() resolves both from their providers, navigator
 * first, calls the module, and returns the result once checkNotNullFromProvides confirms it is not
 * null.
 */
package app.di4;

import app.emotion.input.EmotionInput;
import app.recordflow.EmotionsFlow;
import app.redbox.navigation.RedboxEmotionNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EmotionsCoordinatorFactory implements Factory<EmotionsFlow> {
   private final CoordinatorModule module;

   private final Provider<RedboxEmotionNavigator> navigatorProvider;

   private final Provider<EmotionInput> emotionInputProvider;

   /**
    * Holds references only; neither dependency is built here.
    */
   public EmotionsCoordinatorFactory(CoordinatorModule module, Provider<RedboxEmotionNavigator> navigatorProvider,
                                     Provider<EmotionInput> emotionInputProvider) {
      this.module = module;
      this.navigatorProvider = navigatorProvider;
      this.emotionInputProvider = emotionInputProvider;
   }

   /**
    * Each call performs fresh lookups and a fresh module call; if the navigator provider throws,
    * the EmotionInput provider is never queried.
    */
   @Override
   public EmotionsFlow get() {
      return Preconditions.checkNotNullFromProvides(module.provideEmotionsCoordinator(navigatorProvider.get(), emotionInputProvider.get()));
   }

   public static EmotionsCoordinatorFactory create(CoordinatorModule module,
                                                   Provider<RedboxEmotionNavigator> navigatorProvider,
                                                   Provider<EmotionInput> emotionInputProvider) {
      return new EmotionsCoordinatorFactory(module, navigatorProvider, emotionInputProvider);
   }

   /**
    * Uses instances the caller already holds, with the same null check.
    */
   public static EmotionsFlow proxyProvide(CoordinatorModule module, RedboxEmotionNavigator navigator,
                                           EmotionInput emotionInput) {
      return Preconditions.checkNotNullFromProvides(module.provideEmotionsCoordinator(navigator, emotionInput));
   }
}
