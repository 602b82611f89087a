/*
 * Broadcasts analytics calls to a fixed, injected set of services. Events go only to services
 * whose supports check accepts them, while property changes reach every service.
 */
package app.analytics

import android.app.Application
import app.properties.Property

class AnalyticsTrackerImpl(private val providers: Set<AnalyticsService>) : AnalyticsTracker {

    /**
     * Each service is asked supports first, so a service that filters out this event never sees
     * it.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        providers.filter { it.supports(event) }.forEach { it.trackEvent(event) }
    }

    override fun setProperty(key: Property, value: Any) {
        providers.forEach { it.setProperty(key, value) }
    }

    override fun removeProperty(key: Property) {
        providers.forEach { it.removeProperty(key) }
    }

    /**
     * Returns null when no service has this type. If several share a type, the first one in set
     * iteration order wins.
     */
    override fun getProvider(type: AnalyticsProviderType): AnalyticsService? = providers.firstOrNull { it.type == type }


    /**
     * Every service of the given type is initialized with the same key. Calling this for a type
     * with no services does nothing.
     */
    override fun initialize(type: AnalyticsProviderType, apiKey: String, applicationContext: Application) {
        providers.filter { it.type == type }.forEach { it.initialize(applicationContext, apiKey) }
    }
}
