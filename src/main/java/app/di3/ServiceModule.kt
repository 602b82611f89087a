package app.di3

import android.app.Application
import analytics.AnalyticsTracker
import app.analytics.AnalyticsService
import app.analytics.providers.AppsFlyerIntegration
import app.analytics.providers.LaunchDarklyIntegration
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Including ProviderModule brings its set entries and tracker binding along with this module.
 */
@Module(includes = [ProviderModule::class])
class ServiceModule {

    @Named("primary")
    @Provides
    fun providePrimaryProvider(application: Application): AnalyticsService =
        AppsFlyerIntegration(application)

    @Named("feature")
    @Provides
    fun provideFeatureAwareProvider(
        application: Application,
        featureService: AnalyticsTracker
    ): AnalyticsService = LaunchDarklyIntegration(application, featureService)
}
