/*
 * Adapts a ProviderFactory into a Dagger Factory for TherapyDataSource: every get() calls create()
 * on the held ProviderFactory and returns its result, with nothing cached between calls.
 */
package app.factory;

import app.therapy.TherapyDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<TherapyDataSource> {
  private final ProviderFactory sourceProvider;

  public ServiceProviderFactory(ProviderFactory sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ServiceProviderFactory create(ProviderFactory sourceProvider) {
    return new ServiceProviderFactory(sourceProvider);
  }

  /**
   * A null from create() becomes a NullPointerException, so callers of get() never receive null.
   */
  public static TherapyDataSource provideService(ProviderFactory source) {
    // The created value passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(source.create());
  }

  @Override
  public TherapyDataSource get() {
    return provideService(sourceProvider);
  }
}
