/*
 * Wraps an analytics tracker in an AnalyticsFeatureProvider so it can serve as a FeatureProvider.
 */
package app.auth.providers

import analytics.AnalyticsTracker
import featureprovider.AnalyticsFeatureProvider
import app.feature.FeatureProvider

class FeatureProviderFactory {
    fun createFeatureProvider(featureService: AnalyticsTracker): FeatureProvider {
        return AnalyticsFeatureProvider(featureService)
    }
}
