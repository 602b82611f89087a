package app.di4;

import app.navigation3.TherapyCoordinator;
import cards.CardListener;
import us.e_2;
import us.i_2;

/**
 * Yields a CardListener by binding a TherapyCoordinator, the type FeatureBProviderFactory yields,
 * through bindDashboardNavigation.
 */
public final class FeatureAProviderFactory implements e_2<CardListener> {
  private final NavigationModule module;

  private final du.a_2<TherapyCoordinator> firstProvider;

  public FeatureAProviderFactory(NavigationModule module,
      du.a_2<TherapyCoordinator> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static FeatureAProviderFactory create(NavigationModule module,
      du.a_2<TherapyCoordinator> firstProvider) {
    return new FeatureAProviderFactory(module, firstProvider);
  }

  public static CardListener provideInstance(NavigationModule module,
      TherapyCoordinator firstProvider) {
    return i_2.e(module.bindDashboardNavigation(firstProvider));
  }

  @Override
  public CardListener get() {
    return provideInstance(module, firstProvider.get());
  }
}
