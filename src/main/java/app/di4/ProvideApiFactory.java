/*
 * Supplies a BaseUrlResolver by passing the AppConfig from its provider to
 * NetworkModule.provideApiConfiguration, and holds only the module and that provider.
 */
package app.di4;

import app.config.AppConfig;
import app.config.BaseUrlResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideApiFactory implements Factory<BaseUrlResolver> {
  private final NetworkModule module;

  private final Provider<AppConfig> configProvider;

  public ProvideApiFactory(NetworkModule module, Provider<AppConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ProvideApiFactory create(NetworkModule module,
      Provider<AppConfig> configProvider) {
    return new ProvideApiFactory(module, configProvider);
  }

  public static BaseUrlResolver provide(NetworkModule instance, AppConfig config) {
    // A null result from the module throws NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideApiConfiguration(config));
  }

  @Override
  public BaseUrlResolver get() {
    // The config is fetched from the provider again on each call, and nothing is cached.
    return provide(module, configProvider.get());
  }
}
