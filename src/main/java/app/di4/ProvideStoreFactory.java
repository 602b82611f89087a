/*
 * Supplies an ApiConfigInterceptor from NetworkModule.provideApiRequestInterceptor, which takes a
 * BaseUrlResolver, a BaseUrlProvider and a TherapyPreferences. The resolver is the type
 * ProvideApiFactory supplies, and the BaseUrlProvider is the type ProvideHttpClientFactory
 * supplies, which itself takes a BaseUrlResolver. The interceptor it produces is the type
 * ProvideEventBusFactory takes.
 */
package app.di4;

import app.config.BaseUrlResolver;
import app.therapy3.TherapyPreferences;
import com.evratia.android.api.core.BaseUrlProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.interceptor.ApiConfigInterceptor;

public final class ProvideStoreFactory implements Factory<ApiConfigInterceptor> {
  private final NetworkModule module;

  private final Provider<BaseUrlResolver> apiProvider;

  /**
   * Holds the BaseUrlProvider, the second module argument.
   */
  private final Provider<BaseUrlProvider> clientProvider;

  /**
   * Holds the app.therapy3 TherapyPreferences, the third argument.
   */
  private final Provider<TherapyPreferences> executorProvider;

  public ProvideStoreFactory(NetworkModule module, Provider<BaseUrlResolver> apiProvider,
      Provider<BaseUrlProvider> clientProvider,
      Provider<TherapyPreferences> executorProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  public static ProvideStoreFactory create(NetworkModule module,
      Provider<BaseUrlResolver> apiProvider, Provider<BaseUrlProvider> clientProvider,
      Provider<TherapyPreferences> executorProvider) {
    return new ProvideStoreFactory(module, apiProvider, clientProvider, executorProvider);
  }

  public static ApiConfigInterceptor provide(NetworkModule instance, BaseUrlResolver api,
      BaseUrlProvider client, TherapyPreferences executor) {
    // A null interceptor throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideApiRequestInterceptor(api, client, executor));
  }

  @Override
  public ApiConfigInterceptor get() {
    // All three providers are queried on each call in argument order, and nothing is cached.
    return provide(module, apiProvider.get(), clientProvider.get(), executorProvider.get());
  }
}
