package coordinator

import app.navigation3.ProfileCoordinatorStartParams
import app.navigation3.ProgressCoordinatorStartParams
import app.navigation3.ToolkitCoordinatorStartParams
import navigation2.NavigationParams

/**
 * Each subclass fixes the startDetails type, which launchCoordinator relies on for its casts; the
 * null default is accepted here but not by launch.
 */
sealed class CoordinatorStartParams(val startDetails: NavigationParams?) {
    class ToolkitStartParams(startDetails: ToolkitCoordinatorStartParams? = null): CoordinatorStartParams(startDetails)
    class ProgressStartParams(startDetails: ProgressCoordinatorStartParams? = null) : CoordinatorStartParams(startDetails)
    class ProfileStartParams(startDetails: ProfileCoordinatorStartParams? = null): CoordinatorStartParams(startDetails)
}
