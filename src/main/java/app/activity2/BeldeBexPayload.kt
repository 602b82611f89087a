/*
 * Wraps a JSON payload of the BeldeBex kind; count starts at 0 and can be changed only from inside
 * this class.
 */
package app.activity2

import org.json.JSONObject

class BeldeBexPayload(
        val payload: JSONObject
) : TrackedPayload {
    var count: Int = 0
        private set
    val activityType: ActivityType = ActivityType.BeldeBex
}
