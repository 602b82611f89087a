/*
 * Supplies an ApolloClient from NetworkModule.provideApolloClient, which takes an OkHttpClient and
 * a BaseUrlResolver. The client is the type ProvideEventBusFactory supplies, and the resolver is
 * the type ProvideApiFactory supplies. The ApolloClient it produces is the type
 * ProvideLoggerFactory takes.
 */
package app.di4;

import app.config.BaseUrlResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.apollographql.apollo3.ApolloClient;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ProvideSessionFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  /**
   * Holds the OkHttpClient, the first module argument.
   */
  private final Provider<OkHttpClient> sessionProvider;

  private final Provider<BaseUrlResolver> apiProvider;

  public ProvideSessionFactory(NetworkModule module, Provider<OkHttpClient> sessionProvider,
      Provider<BaseUrlResolver> apiProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  public static ProvideSessionFactory create(NetworkModule module,
      Provider<OkHttpClient> sessionProvider, Provider<BaseUrlResolver> apiProvider) {
    return new ProvideSessionFactory(module, sessionProvider, apiProvider);
  }

  public static ApolloClient provide(NetworkModule instance, OkHttpClient session,
      BaseUrlResolver api) {
    // A null ApolloClient throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideApolloClient(session, api));
  }

  @Override
  public ApolloClient get() {
    // Resolves the HTTP client before the resolver on every call, and nothing is cached.
    return provide(module, sessionProvider.get(), apiProvider.get());
  }
}
