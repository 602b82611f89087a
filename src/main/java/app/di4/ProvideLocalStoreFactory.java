/*
 * get() resolves the navigator and then the EmotionInput, and the static provide passes them to
 * the module in that order, rejecting a null coordinator.
 */
package app.di4;

import app.coordinator.EmotionsCoordinator;
import app.navigation2.EditEmotionsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.emotion.input.EmotionInput;
import javax.inject.Provider;

/**
 * Builds the EmotionsCoordinator from an EditEmotionsNavigator and an EmotionInput via
 * CoordinatorModule.provideEditEmotionsCoordinator. ProvideDatabaseFactory returns an
 * EditEmotionsNavigator.
 */
public final class ProvideLocalStoreFactory implements Factory<EmotionsCoordinator> {
  private final CoordinatorModule module;

  /**
   * Holds the EditEmotionsNavigator, the module's first argument.
   */
  private final Provider<EditEmotionsNavigator> storeProvider;

  /**
   * Holds the EmotionInput, the module's second argument; no AnalyticsTracker is passed to this
   * coordinator.
   */
  private final Provider<EmotionInput> cacheProvider;

  public ProvideLocalStoreFactory(CoordinatorModule module,
      Provider<EditEmotionsNavigator> storeProvider, Provider<EmotionInput> cacheProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ProvideLocalStoreFactory create(CoordinatorModule module,
      Provider<EditEmotionsNavigator> storeProvider, Provider<EmotionInput> cacheProvider) {
    return new ProvideLocalStoreFactory(module, storeProvider, cacheProvider);
  }

  public static EmotionsCoordinator provide(CoordinatorModule instance, EditEmotionsNavigator store,
      EmotionInput cache) {
    // Can be used directly when both values are already resolved, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideEditEmotionsCoordinator(store, cache));
  }

  @Override
  public EmotionsCoordinator get() {
    // Both providers are queried on every call, and nothing is cached.
    return provide(module, storeProvider.get(), cacheProvider.get());
  }
}
