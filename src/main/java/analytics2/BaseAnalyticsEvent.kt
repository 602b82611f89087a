package analytics2

import android.util.Log
import com.segment.analytics.q_2
import org.json.JSONException
import org.json.JSONObject

open class BaseAnalyticsEvent(name: EventName, open val properties: Map<String, Any?>?) : app.analytics.AnalyticsEvent, AmplitudeEvent,
    SegmentEvent, Keyed {

    override val key: String = name.rawValue

    /**
     * Null properties yield an empty result here, unlike toJson.
     */
    open fun toProperties(): q_2 = q_2().apply {
        properties?.forEach { this.put(it.key, it.value) }
    }

    /**
     * Null properties give null, while an empty map gives an empty object.
     */
    open fun toJson(): JSONObject? = properties?.let { props ->
        val obj = JSONObject()
        props.forEach {
            // A value JSONObject rejects, such as NaN, is logged and skipped; other entries are
            // still added.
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
