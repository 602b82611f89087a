/*
 * get() pulls the navigator and tracker from their providers, and the static provide hands them to
 * the module in that order, throwing NullPointerException if it returns null.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.BelvotiaCoordinator;
import app.navigation2.EditBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a BelvotiaCoordinator from an EditBelvotiaNavigator and an AnalyticsTracker via
 * CoordinatorModule.provideEditBelvotiaCoordinator. ProvideSyncServiceFactory and
 * ProvideSnapshotFactory each take a BelvotiaCoordinator.
 */
public final class ProvideFileStoreFactory implements Factory<BelvotiaCoordinator> {
  private final CoordinatorModule module;

  /**
   * Holds the EditBelvotiaNavigator, the type ProvideFolderFactory supplies.
   */
  private final Provider<EditBelvotiaNavigator> pathProvider;

  /**
   * Holds the AnalyticsTracker, passed as the second argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideFileStoreFactory(CoordinatorModule module,
      Provider<EditBelvotiaNavigator> pathProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.pathProvider = pathProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideFileStoreFactory create(CoordinatorModule module,
      Provider<EditBelvotiaNavigator> pathProvider,
      Provider<AnalyticsTracker> clockProvider) {
    return new ProvideFileStoreFactory(module, pathProvider, clockProvider);
  }

  /**
   * Can be called without providers when both values are already at hand.
   */
  public static BelvotiaCoordinator provide(CoordinatorModule instance, EditBelvotiaNavigator path,
      AnalyticsTracker clock) {
    return Preconditions.checkNotNull(instance.provideEditBelvotiaCoordinator(path, clock));
  }

  @Override
  public BelvotiaCoordinator get() {
    // Nothing is cached, so each call invokes the module again, and whether the coordinators
    // returned are the same object depends on the module.
    return provide(module, pathProvider.get(), clockProvider.get());
  }
}
