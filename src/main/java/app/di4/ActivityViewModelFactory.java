/*
 * Supplies an IxleLorSource from three dependencies that are fetched on demand. get() reads the
 * activity repository, authentication repository and analytics tracker providers in that order. It
 * then passes the values to the static provide(), which calls the module and rejects null.
 */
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
public final class ActivityViewModelFactory implements dagger.internal.Factory<IxleLorSource> {
  /**
   * Module whose createActivityViewModel builds the returned value.
   */
  private final ViewModelModule module;

  private final javax.inject.Provider<ActivityRepository> firstProvider;

  private final javax.inject.Provider<AuthenticationRepository> secondProvider;

  private final javax.inject.Provider<AnalyticsTracker> thirdProvider;

  public ActivityViewModelFactory(
      ViewModelModule module,
      javax.inject.Provider<ActivityRepository> firstProvider,
      javax.inject.Provider<AuthenticationRepository> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ActivityViewModelFactory create(
      ViewModelModule module,
      javax.inject.Provider<ActivityRepository> firstProvider,
      javax.inject.Provider<AuthenticationRepository> secondProvider,
      javax.inject.Provider<AnalyticsTracker> thirdProvider) {
    return new ActivityViewModelFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static IxleLorSource provide(
      ViewModelModule module,
      ActivityRepository activityRepository,
      AuthenticationRepository authenticationRepository,
      AnalyticsTracker analyticsTracker) {
    // A null return from createActivityViewModel becomes a NullPointerException thrown by
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.createActivityViewModel(activityRepository, authenticationRepository, analyticsTracker));
  }

  @Override
  public IxleLorSource get() {
    // Every call fetches fresh values from all three providers and asks the module again; nothing
    // is kept between calls.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
