package app.di4;

import app.analytics.AnalyticsTracker;
import app.navigation.ProfileNavigator;
import app.navigation3.ProfileCoordinator;
import app.navigation3.SettingsFlow;
import app.navigation3.SimpleTherapyCoordinator;
import us.e_2;
import us.i_2;

/**
 * Yields a ProfileCoordinator via provideSettingsRootCoordinator. ProfileNavigator is the type
 * ContextDProviderFactory yields; the ProfileCoordinator is an input of FeatureIProviderFactory.
 */
public final class ServiceHProviderFactory implements e_2<ProfileCoordinator> {
  private final CoordinatorModule module;

  private final du.a_2<ProfileNavigator> firstProvider;

  private final du.a_2<SettingsFlow> secondProvider;

  private final du.a_2<AnalyticsTracker> thirdProvider;

  private final du.a_2<SimpleTherapyCoordinator> fourthProvider;

  public ServiceHProviderFactory(CoordinatorModule module,
      du.a_2<ProfileNavigator> firstProvider, du.a_2<SettingsFlow> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider, du.a_2<SimpleTherapyCoordinator> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ServiceHProviderFactory create(CoordinatorModule module,
      du.a_2<ProfileNavigator> firstProvider, du.a_2<SettingsFlow> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider, du.a_2<SimpleTherapyCoordinator> fourthProvider) {
    return new ServiceHProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Arguments pass through in declared order; all four types differ, so the compiler rejects a
   * swap.
   */
  public static ProfileCoordinator provideInstance(CoordinatorModule module,
      ProfileNavigator firstProvider, SettingsFlow secondProvider, AnalyticsTracker thirdProvider,
      SimpleTherapyCoordinator fourthProvider) {
    return i_2.e(module.provideSettingsRootCoordinator(firstProvider, secondProvider, thirdProvider, fourthProvider));
  }

  @Override
  public ProfileCoordinator get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
