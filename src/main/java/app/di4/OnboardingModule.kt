/*
 * Chooses an OnboardingProvider by region and wraps it in the singleton AppConfig, whose
 * environment AuthModule and ReviewModule read.
 */
package app.di4

import app.config.AppConfig
import app.config.Region
import app.onboarding.DefaultOnboardingProvider
import app.onboarding.GenericOnboardingProvider
import app.onboarding.IntlOnboardingProvider
import app.onboarding.OnboardingProvider
import app.onboarding.TherapyOnboardingProvider
import app.config.DefaultAppConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import java.util.Locale

@Module
class OnboardingModule {

    @Provides
    @Singleton
    fun provideAppConfiguration(onboardingConfiguration: OnboardingProvider): AppConfig {
        return DefaultAppConfig(onboardingConfiguration)
    }

    /**
     * This provider is unscoped, so it builds a new OnboardingProvider per request, but the
     * singleton AppConfig keeps the one it received first.
     */
    @Provides
    fun provideOnboardingConfiguration(): OnboardingProvider {
        // "usCommercial" uppercases to "USCOMMERCIAL", giving Region.USCOMMERCIAL and so
        // DefaultOnboardingProvider. A string matching no constant would make valueOf throw
        // IllegalArgumentException.
        val region = Region.valueOf("usCommercial".uppercase(Locale.ROOT))
        val configProvider: OnboardingProvider = when (region) {
            Region.USTINNITUS -> DefaultOnboardingProvider()
            Region.USCOMMERCIAL -> DefaultOnboardingProvider()
            Region.USRESEARCH -> GenericOnboardingProvider()
            Region.DE -> IntlOnboardingProvider()
            Region.UK -> TherapyOnboardingProvider()
        }
        return configProvider
    }
}
