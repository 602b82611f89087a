package app.dashboard.data

import authentication.LoginEventHandler
import bu.a_2
import dashboard.session.Dashboard
import et.k_2

/**
 * Contract describing the dashboard repository functionality.
 */
interface DashboardSource : LoginEventHandler {
    fun observeDashboard(forceNetwork: Boolean): k_2<Dashboard>
    val dashboardInfoSubject: a_2<Dashboard>

    /**
     * Implementers inherit this logout handling on the dashboard subject unless they override
     * onLogout.
     */
    override fun onLogout() {
        dashboardInfoSubject.d()
    }
}
