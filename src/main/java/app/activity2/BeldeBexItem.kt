/*
 * Reports its constructor entry count as numberOfEntries and publicly exposes a fresh empty JSON
 * object and the BeldeBex kind.
 */
package app.activity2

import org.json.JSONObject

class BeldeBexItem(private val numberOfEntriesAssigned: Int) : TrackedItem {
    val data: JSONObject = JSONObject()
    val activityType: ActivityType = ActivityType.BeldeBex

    override val numberOfEntries: Int get() {
        return numberOfEntriesAssigned
    }
}
