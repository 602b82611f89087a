package app.di4;

import app.activity.repository.ActivityRepository;
import app.analytics.AnalyticsTracker;
import app.ixlelor.IxleLorSource;
import authentication.AuthenticationRepository;

/**
 * Supplies IxleLorSource through ViewModelModule.createActivityViewModel, despite the
 * method name. The inputs are an ActivityRepository, an AuthenticationRepository and an
 * AnalyticsTracker.
 */
public final class ProviderFactoryZ implements us.e_2<IxleLorSource> {
  private final ViewModelModule module;

  private final du.a_2<ActivityRepository> firstProvider;

  private final du.a_2<AuthenticationRepository> secondProvider;

  private final du.a_2<AnalyticsTracker> thirdProvider;

  public ProviderFactoryZ(
      ViewModelModule module,
      du.a_2<ActivityRepository> firstProvider,
      du.a_2<AuthenticationRepository> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ProviderFactoryZ create(
      ViewModelModule module,
      du.a_2<ActivityRepository> firstProvider,
      du.a_2<AuthenticationRepository> secondProvider,
      du.a_2<AnalyticsTracker> thirdProvider) {
    return new ProviderFactoryZ(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static form for callers with resolved values. Argument order follows the module method:
   * activity repository, authentication repository, then tracker.
   */
  public static IxleLorSource provide(
      ViewModelModule module,
      ActivityRepository activityRepository,
      AuthenticationRepository authenticationRepository,
      AnalyticsTracker analyticsTracker) {
    return us.i_2.e(
        module.createActivityViewModel(activityRepository, authenticationRepository, analyticsTracker));
  }

  @Override
  public IxleLorSource get() {
    // All three dependencies are fetched left to right on each call before the module method runs.
    // This class keeps no result.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
