package app.di4;

import app.config.AppConfig;
import app.navigation3.DashboardFlowCoordinator;
import app.navigation3.TherapyCoordinator;
import app.therapy3.TherapyPreferences;
import us.e_2;
import us.i_2;

/**
 * Yields a DashboardFlowCoordinator via provideDashboard. Its TherapyCoordinator input is the type
 * FeatureBProviderFactory yields.
 */
public final class ServiceLProviderFactory implements e_2<DashboardFlowCoordinator> {
  private final CoordinatorModule module;

  private final du.a_2<TherapyCoordinator> firstProvider;

  private final du.a_2<TherapyPreferences> secondProvider;

  private final du.a_2<AppConfig> thirdProvider;

  public ServiceLProviderFactory(CoordinatorModule module,
      du.a_2<TherapyCoordinator> firstProvider, du.a_2<TherapyPreferences> secondProvider,
      du.a_2<AppConfig> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceLProviderFactory create(CoordinatorModule module,
      du.a_2<TherapyCoordinator> firstProvider, du.a_2<TherapyPreferences> secondProvider,
      du.a_2<AppConfig> thirdProvider) {
    return new ServiceLProviderFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static DashboardFlowCoordinator provideInstance(CoordinatorModule module,
      TherapyCoordinator firstProvider, TherapyPreferences secondProvider,
      AppConfig thirdProvider) {
    return i_2.e(module.provideDashboard(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public DashboardFlowCoordinator get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
