/*
 * Builds an EmotionsCoordinator2 for the Dagger graph by resolving three dependency providers and
 * handing their values to CoordinatorModule.provideProcessEmotionsCoordinator. The constructor or
 * create only stores the module and the providers. Each get() takes one value from each provider,
 * then calls the static provideInstance, which null-checks the module's result. Its
 * EmotionsNavigator input is the type that ProcessEmotionsNavigatorFactory yields.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.EmotionsCoordinator;
import app.coordinator.EmotionsCoordinator2;
import app.navigation2.EmotionsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields EmotionsCoordinator2, built from an EmotionsCoordinator plus a navigator and a tracker;
 * the input and output coordinator types differ.
 */
public final class ProcessEmotionsCoordinatorFactory implements Factory<EmotionsCoordinator2> {
  private final CoordinatorModule module;

  /**
   * The providers are not called at construction. Each one is resolved only when get() runs.
   */
  private final javax.inject.Provider<EmotionsNavigator> firstProvider;

  private final javax.inject.Provider<EmotionsCoordinator> secondProvider;

  private final javax.inject.Provider<AnalyticsTracker> thirdProvider;

  public ProcessEmotionsCoordinatorFactory(CoordinatorModule module,
      javax.inject.Provider<EmotionsNavigator> firstProvider, javax.inject.Provider<EmotionsCoordinator> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ProcessEmotionsCoordinatorFactory create(CoordinatorModule module,
      javax.inject.Provider<EmotionsNavigator> firstProvider, javax.inject.Provider<EmotionsCoordinator> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider) {
    return new ProcessEmotionsCoordinatorFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Arguments pass straight to provideProcessEmotionsCoordinator in the same order; the return
   * goes through checkNotNullFromProvides.
   */
  public static EmotionsCoordinator2 provideInstance(CoordinatorModule module,
      EmotionsNavigator firstProvider, EmotionsCoordinator secondProvider,
      AnalyticsTracker thirdProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideProcessEmotionsCoordinator(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public EmotionsCoordinator2 get() {
    // Java evaluates arguments left to right, so the navigator, coordinator and tracker providers
    // are queried in that order. If one of them throws, the later providers and the module call
    // are skipped.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
