package practice

import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.layout.context.LayoutContext
import app.model.SubtypeCountCache
import authentication.LoginEventHandler
import et.k_2

interface IxleLorRepository : LoginEventHandler {
    fun fetchActivity(type: ActivityType): k_2<LayoutContext>
    fun selectSubType(subType: ModuleType)
    fun submitIxleLor(activityType: ActivityType, subtypeName: String, numberOfEntriesAssigned: Int): k_2<ActivityInfoModel?>
    fun fetchRecords(subTypeOpt: ModuleType? = null): k_2<ConfigPayload?>
    fun buildReminderItems(unlockedActivities: MutableList<ActivityModel>): MutableList<SubtypeCountCache>
    /**
     * Logout needs no cleanup by default.
     */
    override fun onLogout() {}

    companion object Keys {
        /**
         * fetchRecords reads therapy state under this prefix plus "." plus the subtype's raw
         * value; a raw value "a" gives "practiceActivities.a".
         */
        val cacheKey: String = "practiceActivities"
    }
}
