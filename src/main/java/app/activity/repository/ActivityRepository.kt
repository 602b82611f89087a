/*
 * Declares how activities are loaded, updated and unlocked, with almost every operation returning
 * a Flow of StateModel that callers collect for results. Because it extends ActivityCallback,
 * implementations must also provide that interface's members. Fetch methods take a forceNetwork
 * flag that is passed through to the implementation.
 */
package app.activity.repository

import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.activity2.Outcome
import app.activity2.RecordUpdatable
import app.activity2.TrackedItem
import app.activity2.TrackedPayload
import app.callback2.ActivityCallback
import app.core.result.StateModel
import app.layout.context.LayoutContext
import app.model.SubtypeCountCache
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import belvotia.BelvotiaType
import kotlinx.coroutines.flow.Flow

interface ActivityRepository : ActivityCallback {

    fun fetchContent(type: ActivityType): Flow<StateModel<LayoutContext>>

    /**
     * Unlike the other methods declared here, this returns a plain list rather than a Flow, so its
     * result is ready as soon as the call returns.
     */
    fun toItems(unlockedActivities: List<ActivityModel>): List<SubtypeCountCache>

    fun fetchActivity(type: ActivityType, forceNetwork: Boolean): Flow<StateModel<ActivityModel>>

    fun fetchBelvotiaActivity(
        type: BelvotiaType, forceNetwork: Boolean
    ): Flow<StateModel<BelvotiaActivityInfoModel>>

    fun updateActivity(updateActivityModel: TrackedPayload): Flow<StateModel<ActivityInfoModel>>

    /**
     * Outcome is star-projected, so records of any payload type are accepted, and the emitted
     * value may be null.
     */
    fun updateActivityRecord(record: Outcome<*>): Flow<StateModel<RecordUpdatable?>>

    /**
     * filterCompleted defaults to false and subType to null, so callers may leave out both.
     */
    fun fetchRecords(
        type: ActivityType, forceNetwork: Boolean, filterCompleted: Boolean = false, subType: ModuleType? = null
    ): Flow<StateModel<ConfigPayload>>

    fun fetchAllActivities(forceNetwork: Boolean = false): Flow<StateModel<List<ActivityModel>>>

    fun unlockActivity(unlockActivityModel: TrackedItem): Flow<StateModel<ActivityInfoModel>>
}
