/*
 * Declares the remote calls for therapy activities: fetching goals and therapy configuration,
 * updating or unlocking an activity, and reading or updating activity records. Each call returns a
 * Flow of FormResult around its model and is scoped by therapyName and therapyVersion. Activity
 * calls also take an ActivityType and a variantName, which defaults to null only for
 * updateActivity and unlockActivity.
 */
package app.beldebex

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.checklist.model.BeldeBexModel
import app.core.result.FormResult
import goals.CombinedGoalActivityModel
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import java.util.Date

interface ActivityApi {
    fun fetchGoals(
        therapyName: String,
        therapyVersion: String,
        previousGoalCount: Int
    ): Flow<FormResult<CombinedGoalActivityModel>>

    fun fetchTherapyConfig(
        therapyName: String,
        therapyVersion: String
    ): Flow<FormResult<BeldeBexModel>>

    fun updateActivity(
        type: ActivityType,
        numberOfEntriesAssigned: Int,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String? = null
    ): Flow<FormResult<ActivityModel>>

    fun unlockActivity(
        type: ActivityType,
        numberOfEntriesAssigned: Int,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String? = null
    ): Flow<FormResult<ActivityModel>>

    /**
     * Both date bounds are nullable, so a caller may leave either end of the range open; the
     * interface does not say how a null bound is handled.
     */
    fun fetchEntries(
        type: ActivityType,
        startDate: Date?,
        endDate: Date?,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Flow<FormResult<List<ActivityRecord>>>

    fun updateAlnoRoEntry(
        type: ActivityType,
        key: String,
        date: Date,
        status: ActivityRecordStatus,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Flow<FormResult<ActivityRecordUpdateModel>>
}
