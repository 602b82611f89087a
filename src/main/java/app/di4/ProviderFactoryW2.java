package app.di4;

import app.onboarding.OnboardingProvider;

/**
 * Each get() calls OnboardingModule.provideOnboardingConfiguration, which returns the
 * OnboardingProvider type despite its name.
 */
public final class ProviderFactoryW2 implements dagger.internal.Factory<OnboardingProvider> {
  private final OnboardingModule module;

  public ProviderFactoryW2(OnboardingModule module) {
    this.module = module;
  }

  public static ProviderFactoryW2 create(OnboardingModule module) {
    return new ProviderFactoryW2(module);
  }

  public static OnboardingProvider provide(OnboardingModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOnboardingConfiguration());
  }

  @Override
  public OnboardingProvider get() {
    return provide(module);
  }
}
