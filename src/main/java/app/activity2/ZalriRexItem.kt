/*
 * Reports the entry count passed to the constructor, unchanged, as numberOfEntries for the
 * ZalriRex kind.
 */
package app.activity2

import org.json.JSONObject

class ZalriRexItem(private val numberOfEntriesAssigned: Int) : TrackedItem {
    private val data: JSONObject = JSONObject()
    private val activityType: ActivityType = ActivityType.ZalriRex

    override val numberOfEntries: Int get() {
        return numberOfEntriesAssigned
    }
}
