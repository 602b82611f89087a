package selnoto.alternative

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import java.util.Date

/**
 * What the user has entered so far in the alternative thought record flow: the situation, the
 * thought and its rating, then the alternative (helpful) thought and its rating. One instance is
 * shared by the flow's pages.
 */
class AltSelnoToInput {
    var doing: String? = null
    var feeling: String? = null
    var thinking: String? = null
    var thinkingRating: Int? = null
    var helpful: String? = null
    var helpfulRating: Int? = null
    var date: Date? = null
    var timestamp: String? = null

    /** Sets the situation from a lesson's outputs, for a flow that starts at the thought's rating. */
    fun populate(doing: String?, thinking: String?, feeling: String?) {
        this.doing = doing
        this.thinking = thinking
        this.feeling = feeling
    }

    /** Fills the input from a saved record, to edit it. */
    fun load(record: SelnoToActivityRecord) {
        doing = record.doing
        feeling = record.feeling
        thinking = record.thinking
        thinkingRating = record.thinkingRating
        helpful = record.helpful
        helpfulRating = record.helpfulRating
        date = record.date
        timestamp = null
    }

    /** Clears the input for a new record. */
    fun reset() {
        doing = null
        feeling = null
        thinking = null
        thinkingRating = null
        helpful = null
        helpfulRating = null
        date = null
        timestamp = null
    }

    companion object {
        fun create() = AltSelnoToInput()
    }
}
