package service

import dashboard.session.Dashboard
import io.reactivex.rxjava3.core.Observable

/** Reads the dashboard of a therapy. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface DashboardService {
    fun getDashboardInfo(therapyName: String, therapyVersion: String): Observable<Dashboard>
}
