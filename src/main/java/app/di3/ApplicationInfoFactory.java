/*
 * Supplies an AnalyticsService by passing the Application to ServiceModule.providePrimaryProvider
 * on each get(), with no caching in the factory. ConfigFactory, ContextFactory and
 * DefaultBindingFactory also return AnalyticsService, each through a different module method.
 */
package app.di3;

import android.app.Application;

import app.analytics.AnalyticsService;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationInfoFactory implements Factory<AnalyticsService> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationInfoFactory(ServiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationInfoFactory create(ServiceModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationInfoFactory(module, applicationProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException.
   */
  public static AnalyticsService provideApplicationInfo(ServiceModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providePrimaryProvider(application));
  }

  @Override
  public AnalyticsService get() {
    return provideApplicationInfo(module, applicationProvider.get());
  }
}
