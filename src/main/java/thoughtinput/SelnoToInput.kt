package thoughtinput

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import java.util.Date

/**
 * What the user has entered so far in the thought record flow: what they were doing, feeling and
 * thinking, page by page. One instance is shared by the flow's pages.
 */
class SelnoToInput {
    var doing: String? = null
    var feeling: String? = null
    var thinking: String? = null
    var date: Date? = null
    var timestamp: String? = null

    /** Fills the input from a saved record, to edit it. */
    fun load(record: SelnoToActivityRecord) {
        doing = record.doing
        feeling = record.feeling
        thinking = record.thinking
        date = record.date
        // The record's key, so that saving the edit replaces it.
        timestamp = record.key
    }

    /** Clears the input for a new record. */
    fun reset() {
        doing = null
        feeling = null
        thinking = null
        date = null
        timestamp = null
    }

    companion object {
        fun create() = SelnoToInput()
    }
}
