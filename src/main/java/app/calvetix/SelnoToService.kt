/*
 * Defines the SelnoTo record operations and the shared thoughtRecords subject, and as a
 * LoginEventHandler supplies a default onLogout.
 */
package app.calvetix

import app.activity.ActivityModel
import app.activity2.ConfigPayload
import authentication.LoginEventHandler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import io.reactivex.rxjava3.core.Observable

interface SelnoToService : LoginEventHandler {
    val thoughtRecords: BehaviorSubject<List<SelnoToActivityRecord>>

    fun getRecords(forceNetwork: Boolean): Observable<app.activity2.ConfigPayload>

    fun updateRecord(
            selnoToEntry: SelnoToActivityRecord,
            alternativeSelnoTo: Boolean): Observable<SelnoToActivityRecord>


    fun getUnlockedEntries(
            numberOfEntriesAssigned: Int,
            alternativeSelnoTo: Boolean): Observable<app.activity.ActivityModel>

    /**
     * Completing the subject ends every current subscription; SelnoToRepository.onLoginRequired
     * creates a replacement once it sees this completion.
     */
    override fun onLogout() {
        thoughtRecords.onComplete()
    }
}
