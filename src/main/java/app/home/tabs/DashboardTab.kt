/*
 * Lists the two dashboard tabs, Toolkit and Dashboard.
 */
package app.home.tabs

enum class DashboardTab {
    Toolkit, Dashboard
}
