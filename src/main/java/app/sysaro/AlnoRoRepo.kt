package app.sysaro

import app.activity.ActivityModel
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.renlatec.AlnoRoPayload
import app.renlatec.ValidRecordSet
import authentication.LoginEventHandler
import bu.a_2
import app.layout.context.LayoutContext
import et.k_2

/**
 * Login events arrive through LoginEventHandler. On clearSubjects, both cached streams declared
 * here are reset.
 */
interface AlnoRoRepo: LoginEventHandler {
    val alnoRoEntryList: a_2<ValidRecordSet>
    val configurableAlnoRoCache: a_2<LayoutContext>

    fun updateAlnoRoEntry(alnoRoEntry: AlnoRoPayload): k_2<ActivityRecordUpdateModel>
    fun unlockActivity(numberOfEntriesAssigned: Int, name: String): k_2<ActivityModel>
    fun observeLayoutContext(type: ActivityType): k_2<LayoutContext>
    fun setSubType(subType: ModuleType)
    fun observeAlnoRo(
        filterCompleted: Boolean,
        forceNetwork: Boolean,
        subType: ModuleType?
    ): k_2<ConfigPayload>

    /**
     * Calls d() on both streams. Callers that go on using them after this depend on what a_2 does
     * after d().
     */
    override fun clearSubjects() {
        alnoRoEntryList.d()
        configurableAlnoRoCache.d()
    }
}
