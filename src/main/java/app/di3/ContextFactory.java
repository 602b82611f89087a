/*
 * Turns the Application into an AnalyticsService through ProviderModule.provideAppProvider. It
 * asks the provider again and calls the module afresh on each get(). ApplicationInfoFactory takes
 * the same input but goes through ServiceModule.
 */
package app.di3;

import android.app.Application;

import app.analytics.AnalyticsService;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<AnalyticsService> {
  private final ProviderModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(ProviderModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(ProviderModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException.
   */
  public static AnalyticsService provideContext(ProviderModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideAppProvider(application));
  }

  @Override
  public AnalyticsService get() {
    return provideContext(module, applicationProvider.get());
  }
}
