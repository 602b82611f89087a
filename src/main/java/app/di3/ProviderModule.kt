/*
 * Registers analytics services in a Dagger multibound set and builds a single tracker from that
 * set. Each @IntoSet method adds one AnalyticsService to the set.
 */
package app.di3

import android.app.Application
import app.analytics.AnalyticsService
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTrackerImpl
import app.analytics.providers.AmplitudeIntegration
import app.analytics.providers.SegmentIntegration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class ProviderModule {

    @Provides
    @IntoSet
    fun provideDefaultProvider(): AnalyticsService = AmplitudeIntegration()

    @javax.inject.Singleton
    @Provides
    fun provideProviderAggregate(providers: Set<@JvmSuppressWildcards AnalyticsService>): AnalyticsTracker =
        AnalyticsTrackerImpl(providers)

    @Provides
    @IntoSet
    fun provideAppProvider(application: Application): AnalyticsService = SegmentIntegration(application)
}
