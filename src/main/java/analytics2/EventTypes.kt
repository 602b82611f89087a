package analytics2

import com.segment.analytics.Properties
import org.json.JSONObject

/** An event that the Amplitude service accepts. */
interface AmplitudeEvent : app.analytics.AnalyticsEvent

/** An event that the Segment service accepts. */
interface SegmentEvent : app.analytics.AnalyticsEvent

/** An event that the LaunchDarkly service accepts. */
interface LaunchDarklyEvent : app.analytics.AnalyticsEvent

/** An event whose key and properties the services send. */
interface PropertyEvent : app.analytics.AnalyticsEvent {
    fun toProperties(): Properties
    fun toJson(): JSONObject?
}
