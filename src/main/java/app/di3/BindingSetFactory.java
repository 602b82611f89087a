/*
 * Combines a Set of AnalyticsService into one AnalyticsTracker through
 * ProviderModule.provideProviderAggregate. The set comes whole from a single provider on every
 * get(). The factory neither builds nor filters it, so which services it holds is decided wherever
 * that set is provided.
 */
package app.di3;

import app.analytics.AnalyticsService;
import app.analytics.AnalyticsTracker;
import javax.inject.Provider;
import java.util.Set;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingSetFactory implements Factory<AnalyticsTracker> {
  private final ProviderModule module;

  private final Provider<Set<AnalyticsService>> analyticsServicesProvider;

  public BindingSetFactory(ProviderModule module,
      Provider<Set<AnalyticsService>> analyticsServicesProvider) {
    this.module = module;
    this.analyticsServicesProvider = analyticsServicesProvider;
  }

  public static BindingSetFactory create(ProviderModule module,
      Provider<Set<AnalyticsService>> analyticsServicesProvider) {
    return new BindingSetFactory(module, analyticsServicesProvider);
  }

  /**
   * An empty set is passed on unchanged, and what happens with it is up to the module. A null
   * aggregate fails in checkNotNull.
   */
  public static AnalyticsTracker provideBindingSet(ProviderModule instance,
      Set<AnalyticsService> analyticsServices) {
    return Preconditions.checkNotNull(instance.provideProviderAggregate(analyticsServices));
  }

  @Override
  public AnalyticsTracker get() {
    return provideBindingSet(module, analyticsServicesProvider.get());
  }
}
