/*
 * Returns ProviderModule.provideDefaultProvider() as an AnalyticsService. It has no providers, so
 * it needs only the module, which it calls on every get().
 */
package app.di3;

import app.analytics.AnalyticsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultBindingFactory implements Factory<AnalyticsService> {
  private final ProviderModule module;

  public DefaultBindingFactory(ProviderModule module) {
    this.module = module;
  }

  public static DefaultBindingFactory create(ProviderModule module) {
    return new DefaultBindingFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException.
   */
  public static AnalyticsService provideDefault(ProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideDefaultProvider());
  }

  @Override
  public AnalyticsService get() {
    return provideDefault(module);
  }
}
