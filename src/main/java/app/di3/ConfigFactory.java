/*
 * Builds an AnalyticsService from the Application and an AnalyticsTracker through
 * ServiceModule.provideFeatureAwareProvider. Both providers are resolved in that order on every
 * get(). The tracker imported here is analytics.AnalyticsTracker, a different type from the
 * app.analytics.AnalyticsTracker that BindingSetFactory returns.
 */
package app.di3;

import android.app.Application;

import analytics.AnalyticsTracker;
import app.analytics.AnalyticsService;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<AnalyticsService> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ConfigFactory(ServiceModule module, Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static ConfigFactory create(ServiceModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ConfigFactory(module, applicationProvider, analyticsTrackerProvider);
  }

  /**
   * The tracker reaches the module under the parameter name eventRouter. If the module returns
   * null, checkNotNull throws a NullPointerException.
   */
  public static AnalyticsService provideConfig(ServiceModule instance,
      Application application, AnalyticsTracker eventRouter) {
    return Preconditions.checkNotNull(instance.provideFeatureAwareProvider(application, eventRouter));
  }

  @Override
  public AnalyticsService get() {
    return provideConfig(module, applicationProvider.get(), analyticsTrackerProvider.get());
  }
}
