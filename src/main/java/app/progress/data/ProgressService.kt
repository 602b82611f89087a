package app.progress.data

import app.progress3.PrescriptionModel
import app.progress3.ProgressDetailModel
import authentication.LoginEventHandler
import io.reactivex.rxjava3.core.Observable

/** Summary of a user's progress and precription in therapy */
interface ProgressService : LoginEventHandler {

    /** Set the session name */
    fun setSelectedSession(sessionName: String)

    /** Fetch the latest ProgressSummaryModel */
    fun getProgressSummary(forceNetwork: Boolean): Observable<PrescriptionModel>

    /** Fetch the latest ProgressDetailModel */
    fun getProgressDetail(forceNetwork: Boolean): Observable<ProgressDetailModel>
}
