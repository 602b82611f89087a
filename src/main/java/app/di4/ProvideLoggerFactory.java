/*
 * Supplies an AuthService from AuthModule.provideTherapyService, which takes an ApolloClient, a
 * TherapyPreferences and an AppConfig. The ApolloClient is the type ProvideSessionFactory
 * supplies, and the AppConfig is the type ProvideCredentialsFactory supplies. The AuthService it
 * produces is the type ProvideHashServiceFactory takes.
 */
package app.di4;

import app.config.AppConfig;
import app.config.TherapyPreferences;
import auth2.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.apollographql.apollo3.ApolloClient;
import javax.inject.Provider;

public final class ProvideLoggerFactory implements Factory<AuthService> {
  private final AuthModule module;

  private final Provider<ApolloClient> logProvider;

  /**
   * This TherapyPreferences is the app.config type, not the app.therapy3 one used by the network
   * and review factories.
   */
  private final Provider<TherapyPreferences> configProvider;

  private final Provider<AppConfig> sinkProvider;

  public ProvideLoggerFactory(AuthModule module, Provider<ApolloClient> logProvider,
      Provider<TherapyPreferences> configProvider, Provider<AppConfig> sinkProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.configProvider = configProvider;
    this.sinkProvider = sinkProvider;
  }

  public static ProvideLoggerFactory create(AuthModule module,
      Provider<ApolloClient> logProvider, Provider<TherapyPreferences> configProvider,
      Provider<AppConfig> sinkProvider) {
    return new ProvideLoggerFactory(module, logProvider, configProvider, sinkProvider);
  }

  public static AuthService provide(AuthModule instance, ApolloClient log, TherapyPreferences config,
      AppConfig sink) {
    // A null service throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTherapyService(log, config, sink));
  }

  @Override
  public AuthService get() {
    // Providers are resolved client, preferences, config, matching the module's parameter order.
    return provide(module, logProvider.get(), configProvider.get(), sinkProvider.get());
  }
}
