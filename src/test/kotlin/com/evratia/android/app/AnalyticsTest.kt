package com.evratia.android.app

import com.amplitude.api.Amplitude
import com.evratia.android.dayview.awaitValue
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** The start's tracker fans a screen's event out to each integration that takes it, with the properties the start set. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsTest {

    @Test
    fun aMenuItemsEventReachesAmplitudeAndSegmentWithTheStartsProperties() {
        // Amplitude hands each event it saves to its middleware; Segment queues each payload on disk for upload.
        val amplitude = mutableListOf<JSONObject>()
        Amplitude.getInstance().addEventMiddleware { payload, next -> synchronized(amplitude) { amplitude += payload.event }; next.run(payload) }
        val activity = launchMain()
        fun segment(): JSONObject? {
            val queue = activity.getDir("segment-disk-queue", 0).listFiles()!!.joinToString { String(it.readBytes()) }
            val at = queue.indexOf("\"event\":\"nav_menu_item_selected\"").takeIf { it >= 0 } ?: return null
            return JSONTokener(queue.substring(queue.lastIndexOf("{\"channel\"", at))).nextValue() as JSONObject
        }

        activity.openDrawerItem(R.id.help_menu_item)
        val sent = listOf(
            awaitValue { synchronized(amplitude) { amplitude.lastOrNull { it.optString("event_type") == "nav_menu_item_selected" } } }.getJSONObject("event_properties"),
            awaitValue { segment() }.getJSONObject("properties"),
        )
        // The app client and the therapy's version, which the start set for every event.
        for (properties in sent) {
            assertEquals("us.service-api.example", properties.getString("app_client"))
            assertEquals("0.82.0", properties.getString("therapy_version"))
        }
    }
}
