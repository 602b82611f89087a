/*
 * Supplies a BaseUrlProvider by passing a BaseUrlResolver and a FeatureFlagManager to
 * NetworkModule.provideBaseUrlProvider. The resolver is the type ProvideApiFactory supplies, and
 * the resulting BaseUrlProvider is an input of ProvideStoreFactory.
 */
package app.di4;

import app.config.BaseUrlResolver;
import app.featureflags.FeatureFlagManager;
import com.evratia.android.api.core.BaseUrlProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideHttpClientFactory implements Factory<BaseUrlProvider> {
  private final NetworkModule module;

  private final Provider<BaseUrlResolver> apiProvider;

  /**
   * Holds the FeatureFlagManager, the second module argument.
   */
  private final Provider<FeatureFlagManager> interceptorProvider;

  public ProvideHttpClientFactory(NetworkModule module, Provider<BaseUrlResolver> apiProvider,
      Provider<FeatureFlagManager> interceptorProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static ProvideHttpClientFactory create(NetworkModule module,
      Provider<BaseUrlResolver> apiProvider,
      Provider<FeatureFlagManager> interceptorProvider) {
    return new ProvideHttpClientFactory(module, apiProvider, interceptorProvider);
  }

  public static BaseUrlProvider provide(NetworkModule instance, BaseUrlResolver api,
      FeatureFlagManager interceptor) {
    // A null result throws NullPointerException before it can reach callers.
    return Preconditions.checkNotNull(instance.provideBaseUrlProvider(api, interceptor));
  }

  @Override
  public BaseUrlProvider get() {
    // Fetches both dependencies on each call, resolver first, and caches no instance.
    return provide(module, apiProvider.get(), interceptorProvider.get());
  }
}
