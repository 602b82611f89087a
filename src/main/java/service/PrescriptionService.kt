package service

import app.prescription.PrescriptionSummary
import io.reactivex.rxjava3.core.Observable

/** Reads the user's prescription and records its entry. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface PrescriptionService {
    fun getUserTherapyProfileInfo(therapyName: String, therapyVersion: String): Observable<PrescriptionSummary>

    fun upsertSteadyMdEntry(): Observable<String>
}
