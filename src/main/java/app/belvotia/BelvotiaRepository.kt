/*
 * Declares the repository contract for goal sheet and BeldeBex data. Every operation returns a
 * Flow of StateModel-wrapped results. It has two observe methods for CombinedGoalActivityModel, a
 * fetch that can force the network, update, unlock, submit and save calls, and a synchronous
 * clearCache.
 */
package app.belvotia

import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.BeldeBexItem
import app.activity2.BeldeBexPayload
import app.activity2.ConfigPayload
import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import goals.CombinedGoalActivityModel
import goals.records.ActivityRecordUpdate
import goals.records.GoalsRecord
import kotlinx.coroutines.flow.Flow

interface BelvotiaRepository {
    fun observeGoalsheets(): Flow<app.core.result.StateModel<CombinedGoalActivityModel>>

    fun fetchGoalsheets(forceNetwork: Boolean): Flow<app.core.result.StateModel<app.activity2.ConfigPayload>>

    fun clearCache()

    fun updateBeldeBex(updateBeldeBexModel: app.activity2.BeldeBexPayload): Flow<app.core.result.StateModel<app.activity2.ActivityInfoModel>>

    fun getBelvotiaSummary(): Flow<app.core.result.StateModel<app.checklist.model.BeldeBexModel>>

    fun observeLatestGoalsheets(): Flow<app.core.result.StateModel<CombinedGoalActivityModel>>

    fun submitEntry(entry: goals.records.GoalsRecord): Flow<app.core.result.StateModel<goals.records.ActivityRecordUpdate>>

    fun unlockBelvotia(unlockBelvotiaModel: app.activity2.BeldeBexItem): Flow<app.core.result.StateModel<app.activity2.ActivityInfoModel>>

    /**
     * Takes the same CombinedGoalActivityModel type that both observe methods emit, and reports
     * its result as an ActivityType.
     */
    fun saveBeldeBex(updateBeldeBexModel: CombinedGoalActivityModel): Flow<app.core.result.StateModel<app.activity2.ActivityType>>
}
