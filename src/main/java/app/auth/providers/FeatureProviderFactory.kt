package app.auth.providers

import analytics.AnalyticsTracker
import featureprovider.AnalyticsFeatureProvider
import featureprovider.FeatureProvider

class FeatureProviderFactory {
    /**
     * Each call wraps the tracker in a new provider.
     */
    fun createFeatureProvider(featureService: AnalyticsTracker): FeatureProvider {
        return AnalyticsFeatureProvider(featureService)
    }
}
