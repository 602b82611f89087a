/*
 * Start arguments for the three module coordinators: each subtype narrows the nullable
 * startDetails to its own params type, which ModuleCoordinatorGroup casts back when launching.
 */
package coordinator

import app.navigation3.ProfileParams
import app.navigation3.ProgressParams
import app.navigation3.ToolkitParams
import navigation2.NavigationParams

sealed class CoordinatorStartParams(val startDetails: NavigationParams?) {
    class ToolkitStartParams(startDetails: ToolkitParams? = null): CoordinatorStartParams(startDetails)
    class ProgressStartParams(startDetails: ProgressParams? = null) : CoordinatorStartParams(startDetails)
    class ProfileStartParams(startDetails: ProfileParams? = null): CoordinatorStartParams(startDetails)
}
