package analytics

import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Abstraction layer for analytics tracking.
 */
interface AnalyticsTracker {

    /**
     * Enable or disable analytics tracking
     */
    fun setAnalyticsEnabled(enabled: Boolean)

    /**
     * Track a custom event with properties
     */
    fun logEvent(name: String, params: JSONObject)

    /**
     * Set user properties for analytics segmentation
     */
    fun setUserProperties(properties: Map<String, Any>)

    /**
     * Get the stream of analytics events
     */
    fun getEventStream(): Flow<Map<String, Any>?>
}
