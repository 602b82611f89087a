/*
 * Exposes OnboardingModule.provideOnboardingConfiguration as a Dagger Factory. The constructor or
 * create stores the module, and each get() goes through the static provide, which calls the module
 * method again.
 */
package app.di4;

import app.onboarding.OnboardingProvider;

/**
 * Each get() calls OnboardingModule.provideOnboardingConfiguration, which returns the
 * OnboardingProvider type despite its name.
 */
public final class OnboardingConfigurationFactory implements dagger.internal.Factory<OnboardingProvider> {
  private final OnboardingModule module;

  public OnboardingConfigurationFactory(OnboardingModule module) {
    this.module = module;
  }

  public static OnboardingConfigurationFactory create(OnboardingModule module) {
    return new OnboardingConfigurationFactory(module);
  }

  /**
   * A null module result throws NullPointerException here, through checkNotNullFromProvides,
   * instead of failing later at the consumer.
   */
  public static OnboardingProvider provide(OnboardingModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOnboardingConfiguration());
  }

  @Override
  public OnboardingProvider get() {
    return provide(module);
  }
}
