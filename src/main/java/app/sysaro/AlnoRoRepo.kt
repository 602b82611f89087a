package app.sysaro

import app.activity.ActivityModel
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.renlatec.AlnoRoPayload
import app.renlatec.ValidRecordSet
import authentication.LoginEventHandler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.layout.context.LayoutContext
import io.reactivex.rxjava3.core.Observable

/**
 * Login events arrive through LoginEventHandler. On onLogout, both cached streams declared
 * here are reset.
 */
interface AlnoRoRepo: LoginEventHandler {
    val alnoRoEntryList: BehaviorSubject<ValidRecordSet>
    val configurableAlnoRoCache: BehaviorSubject<LayoutContext>

    fun updateAlnoRoEntry(alnoRoEntry: AlnoRoPayload): Observable<ActivityRecordUpdateModel>
    fun unlockActivity(numberOfEntriesAssigned: Int, name: String): Observable<ActivityModel>
    fun observeLayoutContext(type: ActivityType): Observable<LayoutContext>
    fun setSubType(subType: ModuleType)
    fun observeAlnoRo(
        filterCompleted: Boolean,
        forceNetwork: Boolean,
        subType: ModuleType?
    ): Observable<ConfigPayload>

    /**
     * Calls onComplete() on both streams. Callers that go on using them after this depend on what BehaviorSubject does
     * after onComplete().
     */
    override fun onLogout() {
        alnoRoEntryList.onComplete()
        configurableAlnoRoCache.onComplete()
    }
}
