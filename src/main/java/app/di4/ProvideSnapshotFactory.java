/*
 * get() resolves the three providers in the module's parameter order and hands the values to the
 * static provide, which calls the module and rejects a null coordinator.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.BelvotiaCoordinator;
import app.coordinator.SymptomsBelvotiaCoordinator;
import app.navigation2.SymptomsBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SymptomsBelvotiaCoordinator through CoordinatorModule.provideSymptomBelvotiaCoordinator.
 * It takes a SymptomsBelvotiaNavigator from ProvideRecordFactory's type, a BelvotiaCoordinator
 * from ProvideFileStoreFactory's type, and an AnalyticsTracker.
 */
public final class ProvideSnapshotFactory implements Factory<SymptomsBelvotiaCoordinator> {
  private final CoordinatorModule module;

  /**
   * Holds the SymptomsBelvotiaNavigator, the first argument.
   */
  private final Provider<SymptomsBelvotiaNavigator> metaProvider;

  /**
   * Holds the BelvotiaCoordinator, the second argument; ProvideSyncServiceFactory takes the same
   * type in the same position.
   */
  private final Provider<BelvotiaCoordinator> tokenProvider;

  /**
   * Holds the AnalyticsTracker, the last argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideSnapshotFactory(CoordinatorModule module,
      Provider<SymptomsBelvotiaNavigator> metaProvider,
      Provider<BelvotiaCoordinator> tokenProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.metaProvider = metaProvider;
    this.tokenProvider = tokenProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideSnapshotFactory create(CoordinatorModule module,
      Provider<SymptomsBelvotiaNavigator> metaProvider,
      Provider<BelvotiaCoordinator> tokenProvider, Provider<AnalyticsTracker> clockProvider) {
    return new ProvideSnapshotFactory(module, metaProvider, tokenProvider, clockProvider);
  }

  /**
   * Can be called directly with values already resolved, bypassing the providers.
   */
  public static SymptomsBelvotiaCoordinator provide(CoordinatorModule instance,
      SymptomsBelvotiaNavigator meta, BelvotiaCoordinator token, AnalyticsTracker clock) {
    return Preconditions.checkNotNull(instance.provideSymptomBelvotiaCoordinator(meta, token, clock));
  }

  @Override
  public SymptomsBelvotiaCoordinator get() {
    // No result is cached, so each call queries every provider and the module again, and a throw
    // from one provider stops the rest from being queried.
    return provide(module, metaProvider.get(), tokenProvider.get(), clockProvider.get());
  }
}
