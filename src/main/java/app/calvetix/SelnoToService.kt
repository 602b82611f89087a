package app.calvetix

import app.activity.ActivityModel
import app.activity2.ConfigPayload
import authentication.LoginEventHandler
import bu.a_2
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import et.k_2

interface SelnoToService : LoginEventHandler {
    val thoughtRecords: a_2<List<SelnoToActivityRecord>>

    fun getRecords(forceNetwork: Boolean): k_2<app.activity2.ConfigPayload>

    fun updateRecord(
            selnoToEntry: SelnoToActivityRecord,
            alternativeSelnoTo: Boolean): k_2<SelnoToActivityRecord>


    fun getUnlockedEntries(
            numberOfEntriesAssigned: Int,
            alternativeSelnoTo: Boolean): k_2<app.activity.ActivityModel>

    /**
     * This default is inherited by implementers unless they override onLogout.
     */
    override fun onLogout() {
        thoughtRecords.d()
    }
}
