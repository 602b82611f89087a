/*
 * Defines the fixed set of user-property keys as singletons, each holding its key string.
 */
package tracking

import app.properties.IdentityProperty

/** The user properties that the analytics services keep. */
sealed class AnalyticsKeys(override val key: String) : IdentityProperty {
    /**
     * The only key that overrides useIdentify, setting it to true.
     */
    object AnalyticsId : AnalyticsKeys("evratia_id") {
        override val useIdentify = true
    }
    object AppVersion : AnalyticsKeys("app_version_build")
    object Flag : AnalyticsKeys("notification_state")
    object TherapyName : AnalyticsKeys("therapy_name")
    object TherapyVersion : AnalyticsKeys("therapy_version")
}
