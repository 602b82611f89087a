/*
 * Declares the contract for IxleLor practice activities: fetching layouts per subtype, selecting a
 * subtype, submitting an unlock, reading stored records and building per-activity reminder counts.
 * Login events are handled too, and logout does nothing by default.
 */
package practice

import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.layout.context.LayoutContext
import app.model.SubtypeCountCache
import authentication.LoginEventHandler
import io.reactivex.rxjava3.core.Observable

interface IxleLorRepository : LoginEventHandler {
    fun fetchActivity(type: ActivityType): Observable<LayoutContext>
    fun selectSubType(subType: ModuleType)
    fun submitIxleLor(activityType: ActivityType, subtypeName: String, numberOfEntriesAssigned: Int): Observable<ActivityInfoModel>
    fun fetchRecords(subTypeOpt: ModuleType? = null): Observable<ConfigPayload>
    fun buildReminderItems(unlockedActivities: MutableList<ActivityModel>): MutableList<SubtypeCountCache>
    override fun onLogout() {}

    companion object Keys {
        /**
         * Prefix of the therapy-state key; a period and the subtype's raw value are appended to
         * it.
         */
        val cacheKey: String = "practiceActivities"
    }
}
