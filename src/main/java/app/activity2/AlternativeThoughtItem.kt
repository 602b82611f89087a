/*
 * Reports the entry count passed to the constructor, unchanged, as numberOfEntries for the
 * AlternativeThought kind.
 */
package app.activity2

import org.json.JSONObject

class AlternativeThoughtItem(private val numberOfEntriesAssigned: Int) : TrackedItem {
    private val data: JSONObject = JSONObject()
    private val activityType: ActivityType = ActivityType.AlternativeThought

    override val numberOfEntries: Int get() {
        return numberOfEntriesAssigned
    }
}
