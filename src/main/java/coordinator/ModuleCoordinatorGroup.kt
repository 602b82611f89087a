/*
 * Routes CoordinatorStartParams to one of three module coordinators and manages the NavController
 * they share. bindNavigation hands every coordinator the controller, and unbindNavigation takes it
 * back. launchCoordinator and stopCoordinator both choose a coordinator only by the params
 * subtype, so the subtype given to stop must match the one used to start.
 */
package coordinator

import androidx.navigation.NavController
import app.coordinator2.Coordinator
import app.navigation3.ProfileCoordinator
import app.navigation3.ProfileParams
import app.navigation3.ProgressCoordinator
import app.navigation3.ProgressParams
import app.navigation3.SimpleTherapyCoordinator
import app.navigation3.ToolkitFlow
import app.navigation3.ToolkitParams
import navigation2.DialogHost

/**This class is instantiated in order to:
 * 1. bind navController
 * 2. unbind navController
 * 3. launch Coordinator
 */
class ModuleCoordinatorGroup (
    private val toolkitCoordinator: ToolkitFlow,
    private val profileCoordinator: ProfileCoordinator,
    private val progressCoordinator: ProgressCoordinator,
    private val debugCoordinator: SimpleTherapyCoordinator
) : Coordinator<CoordinatorStartParams> {

    /**
     * All four coordinators get the same controller, debugCoordinator included, although no params
     * subtype launches or stops debugCoordinator.
     */
    fun bindNavigation(navController: NavController) {
        toolkitCoordinator.setNavController(navController)
        progressCoordinator.setNavController(navController)
        profileCoordinator.setNavController(navController)
        debugCoordinator.setNavController(navController)
    }

    /**
     * Passes the controller being released to each coordinator, in the same order as
     * bindNavigation.
     */
    fun unbindNavigation(navController: NavController) {
        toolkitCoordinator.clearNavController(navController)
        progressCoordinator.clearNavController(navController)
        profileCoordinator.clearNavController(navController)
        debugCoordinator.clearNavController(navController)
    }

    /**
     * Starts the [DialogHost] that matches [params].
     */
    override fun launchCoordinator(params: CoordinatorStartParams, callback: (() -> Unit)?) {
        when(params) {
            is CoordinatorStartParams.ToolkitStartParams -> {
                // The cast succeeds for any non-null startDetails, because ToolkitStartParams
                // accepts only ToolkitParams; a null startDetails, the constructor default, makes
                // the cast to a non-null type throw.
                toolkitCoordinator.start(params.startDetails as ToolkitParams, callback)
            }

            is CoordinatorStartParams.ProgressStartParams -> {
                progressCoordinator.start(params.startDetails as ProgressParams, callback)
            }

            is CoordinatorStartParams.ProfileStartParams -> {
                profileCoordinator.start(params.startDetails as ProfileParams, callback)
            }
        }
    }

    /**
     * Finishes only the coordinator that matches the subtype and ignores the startDetails inside
     * param, so a fresh instance such as ProfileStartParams() is enough.
     */
    fun stopCoordinator(param: CoordinatorStartParams) {
        when(param) {
            is CoordinatorStartParams.ToolkitStartParams -> {
                toolkitCoordinator.finish()
            }
            is CoordinatorStartParams.ProgressStartParams -> {
                progressCoordinator.finish()
            }
            is CoordinatorStartParams.ProfileStartParams -> {
                profileCoordinator.finish()
            }
        }
    }
}
