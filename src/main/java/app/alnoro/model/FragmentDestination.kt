/*
 * Lists the app's screen destinations, each with a string label and a menu item id that defaults
 * to -1. Two predicates group destinations for callers: isModal and isDetailScreen never both
 * hold, and most entries match neither.
 */
package app.alnoro.model

enum class FragmentDestination(val fragmentLabel: String, private val menuItemId: Int = -1) {
    Home("homeFragment"),
    Toolkit("ToolkitFragment"),
    Progress("ProgressFragment"),
    ProgressDetail("ProgressDetailFragment"),
    Profile("ProfileFragment"),
    Settings("SettingsFragment"),
    Debug("DebugFragment"),
    Auth("AuthenticationFragment"),
    NotificationList("NotificationList"),
    ManageAccount("ManageAccount"),
    DayView("DayViewFragment"),
    Help("Help"),
    JourneyMap("JourneyMap"),
    ProfileChild("ProfileChildFragment"),
    ModalFragment("ModalFragment");

    /**
     * True only for ModalFragment and Auth.
     */
    fun isModal(): Boolean {
        return this == ModalFragment || this == Auth
    }

    /**
     * True for six detail screens; none of them is modal.
     */
    fun isDetailScreen(): Boolean {
        return this == ManageAccount || this == NotificationList || this == ProgressDetail || this == Debug || this == ProfileChild || this == JourneyMap
    }
}
