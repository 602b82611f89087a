/*
 * Wraps a raw JSON string and exposes the goals under its "goalsToTrackByCategory" key as
 * CategorizedGoals, parsed once at construction. Equality and hash code depend only on the raw
 * string.
 */
package goals

import org.json.JSONObject

class GoalsToTrack(private val rawJsonString: String) {


    /**
     * If rawJsonString is not valid JSON, this throws. If the key is absent, optString gives "",
     * which CategorizedGoals fails to parse and leaves empty.
     */
    private val goalsByCategory : CategorizedGoals = CategorizedGoals(rawJsonString = (JSONObject(rawJsonString).optString("goalsToTrackByCategory") ?: JSONObject()).toString(), mappedValues = null)

    fun getGoalsByCategory(): CategorizedGoals {
        return goalsByCategory
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if( other !is GoalsToTrack) {
            return false
        }

        // Two instances with the same text are equal even though each holds its own parsed goals.
        if(rawJsonString != other.rawJsonString) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return rawJsonString.hashCode()
    }

    override fun toString(): String {
        return "GoalsToTrack(rawJsonString=$rawJsonString)"
    }
}
