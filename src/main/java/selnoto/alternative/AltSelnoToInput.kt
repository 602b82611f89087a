package selnoto.alternative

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

    companion object {
        fun create() = AltSelnoToInput()
    }
}
