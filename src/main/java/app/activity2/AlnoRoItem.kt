/*
 * Holds an entry count and an optional name for the AlnoRo kind, and reports that count unchanged
 * as numberOfEntries.
 */
package app.activity2

import org.json.JSONObject

class AlnoRoItem(private val numberOfEntriesAssigned: Int, val name: String?) : TrackedItem {
    private val data: JSONObject = JSONObject()
    private val activityType: ActivityType = ActivityType.AlnoRo

    override val numberOfEntries: Int get() {
        return numberOfEntriesAssigned
    }
}
