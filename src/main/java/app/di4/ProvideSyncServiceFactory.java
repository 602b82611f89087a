/*
 * get() resolves the navigator, the BelvotiaCoordinator and the tracker in that order, and the
 * static provide passes them to the module, rejecting a null result with NullPointerException.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.coordinator.BelvotiaCoordinator;
import app.coordinator.SleepBelvotiaCoordinator;
import app.navigation2.SleepBelvotiaNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SleepBelvotiaCoordinator on top of a BelvotiaCoordinator, which
 * ProvideFileStoreFactory returns. It also takes a SleepBelvotiaNavigator and an AnalyticsTracker
 * and goes through CoordinatorModule.provideSleepBelvotiaCoordinator.
 */
public final class ProvideSyncServiceFactory implements Factory<SleepBelvotiaCoordinator> {
  private final CoordinatorModule module;

  /**
   * Holds the SleepBelvotiaNavigator, the type ProvideUserStoreFactory supplies.
   */
  private final Provider<SleepBelvotiaNavigator> keyProvider;

  /**
   * Holds the BelvotiaCoordinator, passed second; ProvideSnapshotFactory takes the same type in
   * the same position.
   */
  private final Provider<BelvotiaCoordinator> tokenProvider;

  /**
   * Holds the AnalyticsTracker, passed last.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideSyncServiceFactory(CoordinatorModule module,
      Provider<SleepBelvotiaNavigator> keyProvider,
      Provider<BelvotiaCoordinator> tokenProvider, Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.tokenProvider = tokenProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideSyncServiceFactory create(CoordinatorModule module,
      Provider<SleepBelvotiaNavigator> keyProvider,
      Provider<BelvotiaCoordinator> tokenProvider, Provider<AnalyticsTracker> clockProvider) {
    return new ProvideSyncServiceFactory(module, keyProvider, tokenProvider, clockProvider);
  }

  /**
   * Can be called directly with resolved values, bypassing the providers.
   */
  public static SleepBelvotiaCoordinator provide(CoordinatorModule instance, SleepBelvotiaNavigator key,
      BelvotiaCoordinator token, AnalyticsTracker clock) {
    return Preconditions.checkNotNull(instance.provideSleepBelvotiaCoordinator(key, token, clock));
  }

  @Override
  public SleepBelvotiaCoordinator get() {
    // Nothing is cached, and each call asks every provider again before invoking the module.
    return provide(module, keyProvider.get(), tokenProvider.get(), clockProvider.get());
  }
}
