/*
 * Defines the app-facing analytics entry point. It fans events and properties out to services and
 * initializes or looks up a service by provider type.
 */
package app.analytics

import android.app.Application
import app.properties.Property

interface AnalyticsTracker {
    fun trackEvent(event: AnalyticsEvent)
    fun setProperty(key: Property, value: Any)
    fun removeProperty(key: Property)
    fun getProvider(type: AnalyticsProviderType): AnalyticsService?
    fun initialize(type: AnalyticsProviderType, apiKey: String, applicationContext: Application)
}
