/*
 * Supplies an OkHttpClient from NetworkModule.provideOkHttpClient, which takes an
 * ApiConfigInterceptor, an AuthRetryAuthenticator and a TherapyPreferences from three providers.
 * get() resolves them in that order, and the static provide calls the module and rejects null. The
 * interceptor is the type ProvideStoreFactory supplies, and the client is in turn the type
 * ProvideSessionFactory takes.
 */
package app.di4;

import app.therapy3.TherapyPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.interceptor.ApiConfigInterceptor;
import network.interceptor.AuthRetryAuthenticator;
import okhttp3.OkHttpClient;

public final class ProvideEventBusFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<ApiConfigInterceptor> dispatcherProvider;

  private final Provider<AuthRetryAuthenticator> listenerProvider;

  /**
   * Holds the TherapyPreferences, passed as the third module argument.
   */
  private final Provider<TherapyPreferences> executorProvider;

  public ProvideEventBusFactory(NetworkModule module,
      Provider<ApiConfigInterceptor> dispatcherProvider,
      Provider<AuthRetryAuthenticator> listenerProvider,
      Provider<TherapyPreferences> executorProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  public static ProvideEventBusFactory create(NetworkModule module,
      Provider<ApiConfigInterceptor> dispatcherProvider,
      Provider<AuthRetryAuthenticator> listenerProvider,
      Provider<TherapyPreferences> executorProvider) {
    return new ProvideEventBusFactory(module, dispatcherProvider, listenerProvider, executorProvider);
  }

  public static OkHttpClient provide(NetworkModule instance, ApiConfigInterceptor dispatcher,
      AuthRetryAuthenticator listener, TherapyPreferences executor) {
    // A null client throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(dispatcher, listener, executor));
  }

  @Override
  public OkHttpClient get() {
    // Every call resolves all three providers and builds through the module again, and nothing is
    // cached here.
    return provide(module, dispatcherProvider.get(), listenerProvider.get(), executorProvider.get());
  }
}
