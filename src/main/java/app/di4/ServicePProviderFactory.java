package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.EmotionsCoordinator;
import app.coordinator.EmotionsCoordinator2;
import app.navigation2.EmotionsNavigator;
import us.e_2;
import us.i_2;

/**
 * Yields EmotionsCoordinator2, built from an EmotionsCoordinator plus a navigator and a tracker;
 * the input and output coordinator types differ.
 */
public final class ServicePProviderFactory implements e_2<EmotionsCoordinator2> {
  private final CoordinatorModule module;

  private final du.a_2<EmotionsNavigator> firstProvider;

  private final du.a_2<EmotionsCoordinator> secondProvider;

  private final du.a_2<AnalyticsTracker> thirdProvider;

  public ServicePProviderFactory(CoordinatorModule module,
      du.a_2<EmotionsNavigator> firstProvider, du.a_2<EmotionsCoordinator> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServicePProviderFactory create(CoordinatorModule module,
      du.a_2<EmotionsNavigator> firstProvider, du.a_2<EmotionsCoordinator> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider) {
    return new ServicePProviderFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Arguments pass straight to provideProcessEmotionsCoordinator in the same order; the return
   * goes through i_2.e.
   */
  public static EmotionsCoordinator2 provideInstance(CoordinatorModule module,
      EmotionsNavigator firstProvider, EmotionsCoordinator secondProvider,
      AnalyticsTracker thirdProvider) {
    return i_2.e(module.provideProcessEmotionsCoordinator(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public EmotionsCoordinator2 get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
