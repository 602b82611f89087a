package service

import app.assignment.model.AssignmentContent
import io.reactivex.rxjava3.core.Observable

/** Reads the toolkit of a therapy. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface ToolkitService {
    fun getToolkitInfo(therapyName: String, therapyVersion: String): Observable<AssignmentContent>
}
