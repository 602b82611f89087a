/*
 * Factory that produces a DashboardFlowCoordinator by passing a TherapyCoordinator,
 * TherapyPreferences and AppConfig to CoordinatorModule.provideDashboard. get() pulls all three
 * from their providers on each call and hands them to the static provideInstance, which rejects a
 * null module result.
 */
package app.di4;

import app.config.AppConfig;
import app.navigation3.DashboardFlowCoordinator;
import app.navigation3.TherapyCoordinator;
import app.therapy3.TherapyPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a DashboardFlowCoordinator via provideDashboard. Its TherapyCoordinator input is the type
 * DashboardCoordinatorFactory yields.
 */
public final class DashboardFactory implements Factory<DashboardFlowCoordinator> {
  private final CoordinatorModule module;

  private final javax.inject.Provider<TherapyCoordinator> firstProvider;

  /**
   * TherapyPreferences is likewise an input to DashboardCoordinatorFactory and
   * ModalCoordinatorFactory.
   */
  private final javax.inject.Provider<TherapyPreferences> secondProvider;

  private final javax.inject.Provider<AppConfig> thirdProvider;

  public DashboardFactory(CoordinatorModule module,
      javax.inject.Provider<TherapyCoordinator> firstProvider, javax.inject.Provider<TherapyPreferences> secondProvider,
      javax.inject.Provider<AppConfig> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static DashboardFactory create(CoordinatorModule module,
      javax.inject.Provider<TherapyCoordinator> firstProvider, javax.inject.Provider<TherapyPreferences> secondProvider,
      javax.inject.Provider<AppConfig> thirdProvider) {
    return new DashboardFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static DashboardFlowCoordinator provideInstance(CoordinatorModule module,
      TherapyCoordinator firstProvider, TherapyPreferences secondProvider,
      AppConfig thirdProvider) {
    // A null from provideDashboard makes checkNotNullFromProvides throw rather than return.
    return Preconditions.checkNotNullFromProvides(module.provideDashboard(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public DashboardFlowCoordinator get() {
    // Providers are called in declaration order, coordinator first; nothing is cached, so each
    // call goes through the module again.
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
