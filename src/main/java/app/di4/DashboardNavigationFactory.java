/*
 * Factory that exposes a TherapyCoordinator as a CardListener by passing it to
 * NavigationModule.bindDashboardNavigation on each get().
 */
package app.di4;

import app.navigation3.TherapyCoordinator;
import cards.CardListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a CardListener by binding a TherapyCoordinator, the type DashboardCoordinatorFactory yields,
 * through bindDashboardNavigation.
 */
public final class DashboardNavigationFactory implements Factory<CardListener> {
  private final NavigationModule module;

  /**
   * Source of the coordinator, the only input the binding needs.
   */
  private final javax.inject.Provider<TherapyCoordinator> firstProvider;

  public DashboardNavigationFactory(NavigationModule module,
      javax.inject.Provider<TherapyCoordinator> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static DashboardNavigationFactory create(NavigationModule module,
      javax.inject.Provider<TherapyCoordinator> firstProvider) {
    return new DashboardNavigationFactory(module, firstProvider);
  }

  public static CardListener provideInstance(NavigationModule module,
      TherapyCoordinator firstProvider) {
    // bindDashboardNavigation receives the coordinator as fetched; checkNotNullFromProvides throws
    // if it returns null.
    return Preconditions.checkNotNullFromProvides(module.bindDashboardNavigation(firstProvider));
  }

  @Override
  public CardListener get() {
    // The coordinator provider is queried on every call, so this factory holds no listener of its
    // own.
    return provideInstance(module, firstProvider.get());
  }
}
