/*
 * Pairs an activity's type and title with two CategorizedGoals groups read from the activity's
 * JSON payload, and writes those groups back as JSON. fromActivityInfo returns null only when no
 * activity is given; a missing or unparsable payload gives empty groups.
 */
package goals

import app.activity.ActivityModel
import app.activity2.ActivityType
import org.json.JSONObject

data class CombinedGoalActivityModel(
    val type : ActivityType = ActivityType.BeldeBex,
    val title : String = "",
    val previousGoalCount: Int,
    val goalsToTrack: CategorizedGoals,
    val customGoals: CategorizedGoals
) {

    companion object {
        fun fromActivityInfo(activityInfo: ActivityModel?, previousGoalCount: Int): CombinedGoalActivityModel? {
            activityInfo?.let {info ->
                val payload = try {
                    // A null payload becomes "", which fails to parse and falls back to an empty
                    // object.
                    JSONObject(info.payload ?: "")
                } catch (ex : Exception) {
                    JSONObject()
                }

                // Values are passed on through toString, so a nested object reaches
                // CategorizedGoals as JSON text. An absent key gives null and therefore an empty
                // group.
                val allCustomGoalMappedValues = payload.opt("allCustomGoalsByCategory")
                val goalsToTrackMappedValues = payload.opt("goalsToTrackByCategory")

                return CombinedGoalActivityModel(previousGoalCount = previousGoalCount, goalsToTrack = CategorizedGoals(rawJsonString = goalsToTrackMappedValues?.toString(), mappedValues = null), customGoals = CategorizedGoals(rawJsonString = allCustomGoalMappedValues?.toString(), mappedValues = null), type = info.type, title = info.title)
            }

            return null
        }
    }

    fun toJson() : JSONObject {
        return JSONObject().apply {
            // Each group is stored as a string value, and opt(...).toString() returns that same
            // text when it is read back.
            put("goalsToTrackByCategory", goalsToTrack.toJson())
            put("allCustomGoalsByCategory", customGoals.toJson())
        }
    }

    override fun toString(): String {
        return "CombinedGoalActivityModel(type=$type, title=$title, previousGoalCount=$previousGoalCount, goalsToTrack=$goalsToTrack, customGoals=$customGoals)"
    }

}
