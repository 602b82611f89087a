/*
 * Reports the entry count passed to the constructor, unchanged, as numberOfEntries for the
 * ProcessEmotions kind.
 */
package app.activity2

import org.json.JSONObject

class ProcessEmotionsItem(private val numberOfEntriesAssigned: Int) : TrackedItem {
    private val data: JSONObject = JSONObject()
    private val activityType: ActivityType = ActivityType.ProcessEmotions

    override val numberOfEntries: Int get() {
        return numberOfEntriesAssigned
    }
}
