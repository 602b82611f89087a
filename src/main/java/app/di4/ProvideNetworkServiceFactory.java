/*
 * Supplies an AuthenticationRepository from AuthModule.provideLoginController, which takes six
 * inputs: an AuthRepository, a TherapyPreferences, an AnalyticsTracker, the Application, a
 * LoginEventDelegate and an AppConfig. The AuthRepository is the type ProvideHashServiceFactory
 * supplies, and the AppConfig is the type ProvideCredentialsFactory supplies. get() resolves the
 * six providers in that order, and the static provide passes them through unchanged, rejecting a
 * null result.
 */
package app.di4;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.auth.repository2.AuthRepository;
import app.config.AppConfig;
import app.therapy3.TherapyPreferences;
import authentication.AuthenticationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import login.LoginEventDelegate;

public final class ProvideNetworkServiceFactory implements Factory<AuthenticationRepository> {
  private final AuthModule module;

  /**
   * Holds the AuthRepository, the first argument to the module.
   */
  private final Provider<AuthRepository> configProvider;

  /**
   * Holds the app.therapy3 TherapyPreferences, the second argument.
   */
  private final Provider<TherapyPreferences> clientProvider;

  private final Provider<AnalyticsTracker> clockProvider;

  /**
   * Holds the Application, passed fourth.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Holds the LoginEventDelegate, passed fifth.
   */
  private final Provider<LoginEventDelegate> storageProvider;

  /**
   * Holds the AppConfig, the last argument.
   */
  private final Provider<AppConfig> sessionProvider;

  public ProvideNetworkServiceFactory(AuthModule module,
      Provider<AuthRepository> configProvider,
      Provider<TherapyPreferences> clientProvider, Provider<AnalyticsTracker> clockProvider,
      Provider<Application> applicationProvider,
      Provider<LoginEventDelegate> storageProvider, Provider<AppConfig> sessionProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.clockProvider = clockProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProvideNetworkServiceFactory create(AuthModule module,
      Provider<AuthRepository> configProvider,
      Provider<TherapyPreferences> clientProvider, Provider<AnalyticsTracker> clockProvider,
      Provider<Application> applicationProvider,
      Provider<LoginEventDelegate> storageProvider, Provider<AppConfig> sessionProvider) {
    return new ProvideNetworkServiceFactory(module, configProvider, clientProvider, clockProvider, applicationProvider, storageProvider, sessionProvider);
  }

  public static AuthenticationRepository provide(AuthModule instance, AuthRepository config,
      TherapyPreferences client, AnalyticsTracker clock, Application application,
      LoginEventDelegate storage, AppConfig session) {
    // A null repository throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideLoginController(config, client, clock, application, storage, session));
  }

  @Override
  public AuthenticationRepository get() {
    // If any provider throws, later providers are not queried and the module is not called, and
    // nothing is cached between calls.
    return provide(module, configProvider.get(), clientProvider.get(), clockProvider.get(), applicationProvider.get(), storageProvider.get(), sessionProvider.get());
  }
}
