/*
 * Supplies an AuthRepository from AuthModule.provideAuthenticationService, which takes an
 * AuthService and an AnalyticsTracker from two providers. The AuthService is the type
 * ProvideLoggerFactory supplies, and AuthRepository is in turn an input of
 * ProvideNetworkServiceFactory.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.auth.repository2.AuthRepository;
import auth2.AuthService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideHashServiceFactory implements Factory<AuthRepository> {
  private final AuthModule module;

  /**
   * Holds the AuthService, the first module argument.
   */
  private final Provider<AuthService> configProvider;

  private final Provider<AnalyticsTracker> clockProvider;

  public ProvideHashServiceFactory(AuthModule module, Provider<AuthService> configProvider,
      Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static ProvideHashServiceFactory create(AuthModule module,
      Provider<AuthService> configProvider, Provider<AnalyticsTracker> clockProvider) {
    return new ProvideHashServiceFactory(module, configProvider, clockProvider);
  }

  public static AuthRepository provide(AuthModule instance, AuthService config,
      AnalyticsTracker clock) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNull(instance.provideAuthenticationService(config, clock));
  }

  @Override
  public AuthRepository get() {
    // Resolves the service before the tracker, then calls the module, and keeps nothing between
    // calls.
    return provide(module, configProvider.get(), clockProvider.get());
  }
}
