package service

import app.progress3.PrescriptionModel
import app.progress3.ProgressDetailModel
import io.reactivex.rxjava3.core.Observable

/** Reads the user's progress in a therapy. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface ProgressService {
    fun getProgressSummary(therapyName: String, therapyVersion: String): Observable<PrescriptionModel>

    fun getProgressDetail(therapyName: String, therapyVersion: String, sessionName: String): Observable<ProgressDetailModel>
}
