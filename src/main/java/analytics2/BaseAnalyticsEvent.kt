/*
 * Wraps an analytics event name and an optional property map, using the name's raw value as the
 * key and turning the map into Segment Properties or a JSONObject when asked.
 */
package analytics2

import android.util.Log
import com.segment.analytics.Properties
import org.json.JSONException
import org.json.JSONObject

open class BaseAnalyticsEvent(name: AnalyticsEvent2, open val properties: Map<String, Any?>?) : app.analytics.AnalyticsEvent, AmplitudeEvent,
    SegmentEvent, PropertyEvent {

    override val key: String = name.rawValue

    override fun toProperties(): Properties = Properties().apply {
        properties?.forEach { this.put(it.key, it.value) }
    }

    /**
     * Returns null when no map was given; any entry that JSONObject rejects is logged and skipped,
     * so the other entries are still added.
     */
    override fun toJson(): JSONObject? = properties?.let { props ->
        val obj = JSONObject()
        props.forEach {
            try {
                obj.put(it.key, it.value)
            } catch (e: JSONException) {
                Log.e(TAG, "unable to add parameter to json mapping.")
            }
        }
        obj
    }

    companion object {
        private val TAG = BaseAnalyticsEvent::class.simpleName
    }
}
