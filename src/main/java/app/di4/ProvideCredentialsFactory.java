/*
 * Supplies an AppConfig by passing the OnboardingProvider from its provider to
 * OnboardingModule.provideAppConfiguration.
 */
package app.di4;

import app.config.AppConfig;
import app.onboarding.OnboardingProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCredentialsFactory implements Factory<AppConfig> {
  private final OnboardingModule module;

  /**
   * Holds the OnboardingProvider, the module method's only input.
   */
  private final Provider<OnboardingProvider> tokenProvider;

  public ProvideCredentialsFactory(OnboardingModule module,
      Provider<OnboardingProvider> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  public static ProvideCredentialsFactory create(OnboardingModule module,
      Provider<OnboardingProvider> tokenProvider) {
    return new ProvideCredentialsFactory(module, tokenProvider);
  }

  public static AppConfig provide(OnboardingModule instance, OnboardingProvider token) {
    // A null AppConfig throws NullPointerException. ProvideApiFactory, ProvideLoggerFactory and
    // ProvideNetworkServiceFactory each take an AppConfig.
    return Preconditions.checkNotNull(instance.provideAppConfiguration(token));
  }

  @Override
  public AppConfig get() {
    return provide(module, tokenProvider.get());
  }
}
