/*
 * Adds two more AnalyticsService entries to the same multibound set. Including ProviderModule
 * means that installing this module also installs those bindings.
 */
package app.di3

import android.app.Application
import analytics.AnalyticsTracker
import app.analytics.AnalyticsService
import app.analytics.providers.AppsFlyerIntegration
import app.analytics.providers.LaunchDarklyIntegration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module(includes = [ProviderModule::class])
class ServiceModule {

    @IntoSet
    @Provides
    fun providePrimaryProvider(application: Application): AnalyticsService =
        AppsFlyerIntegration(application)

    /**
     * Dagger must resolve an AnalyticsTracker before it can build this entry.
     */
    @IntoSet
    @Provides
    fun provideFeatureAwareProvider(
        application: Application,
        featureService: AnalyticsTracker
    ): AnalyticsService = LaunchDarklyIntegration(application, featureService)
}
