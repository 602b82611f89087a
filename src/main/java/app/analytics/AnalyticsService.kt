package app.analytics

import android.app.Application
import app.properties.Property

interface AnalyticsService {
    val type: AnalyticsProviderType
    fun trackEvent(event: AnalyticsEvent)
    fun setProperty(key: Property, value: Any?)
    fun removeProperty(key: Property)
    val name: String

    /**
     * AnalyticsProviders can Provide their own implementation for event filtering if need be
     */
    fun supports(event: AnalyticsEvent): Boolean {
        // This default accepts every event unless a service overrides it.
        return true
    }

    /**
     * Each service receives attribution data in the AttributionData form.
     */
    fun setAttribution(attribution: AttributionData)
    fun initialize(application: Application, apiKey: String)
}
