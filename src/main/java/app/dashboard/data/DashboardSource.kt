/*
 * Declares the dashboard source contract and makes logout end the dashboard subject's stream for
 * all observers.
 */
package app.dashboard.data

import authentication.LoginEventHandler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import dashboard.session.Dashboard
import io.reactivex.rxjava3.core.Observable

/**
 * Contract describing the dashboard repository functionality.
 */
interface DashboardSource : LoginEventHandler {
    fun observeDashboard(forceNetwork: Boolean): Observable<Dashboard>
    val dashboardInfoSubject: BehaviorSubject<Dashboard>

    /**
     * After completion, subscribers receive onComplete and later dashboards are not delivered
     * until the subject is replaced.
     */
    override fun onLogout() {
        dashboardInfoSubject.onComplete()
    }
}
