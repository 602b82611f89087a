/*
 * Dispatches TherapyActivityParams to at most one of ten DialogHost instances, and gives all ten
 * the same NavController. bindNavigation and unbindNavigation touch every host in one fixed order,
 * while launchCoordinator picks a host by the params subtype and picks none for BeldeBexParams.
 * Two hosts take typed start arguments (SelnoToParams2, AlnoRoStartParams), which the matching
 * params classes wrap. The other eight take CoordinatorStartNoParams, and their params are
 * singleton objects that share one startDetails value.
 */
package coordinator

import android.util.Log
import androidx.navigation.NavController
import app.coordinator.SelnoToParams2
import app.coordinator2.Coordinator
import app.destination.DialogRoute
import app.destination.Destination
import app.destination.FlowRoute
import app.destination.ScreenRoute
import app.destination.TabRoute
import app.modal.ModalItem
import app.modal.IxleLorScreen
import app.modal.ProcessEmotionsModal
import app.modal.Status
import app.modal.UnlockState
import app.navigation3.AlnoRoStartParams
import navigation2.CoordinatorStartNoParams
import navigation2.DialogHost

/**This class is instantiated in order to:
 * 1. bind navController
 * 2. unbind navController
 * 3. launch Coordinator
 */
class TherapyActivityOrchestrator (
    private val selnoToCoordinator: DialogHost<UnlockState, SelnoToParams2>,
    private val dailyActivityBelvotiaCoordinator: DialogHost<ScreenRoute, CoordinatorStartNoParams>,
    private val eatingBelvotiaCoordinator: DialogHost<FlowRoute, CoordinatorStartNoParams>,
    private val exerciseBelvotiaCoordinator: DialogHost<TabRoute, CoordinatorStartNoParams>,
    private val sleepBelvotiaCoordinator: DialogHost<DialogRoute, CoordinatorStartNoParams>,
    private val symptomBelvotiaCoordinator: DialogHost<Destination, CoordinatorStartNoParams>,
    private val alnoRoCoordinator: DialogHost<ModalItem, CoordinatorStartNoParams>,
    private val configurableAlnoRoCoordinator: DialogHost<Status, AlnoRoStartParams>,
    private val processEmotionsCoordinator: DialogHost<ProcessEmotionsModal, CoordinatorStartNoParams>,
    private val ixleLorCoordinator: DialogHost<IxleLorScreen, CoordinatorStartNoParams>,
) : Coordinator<TherapyActivityParams> {

    /**
     * Each of the ten constructor hosts receives the controller here; a host added to the
     * constructor needs a line here and in unbindNavigation as well.
     */
    fun bindNavigation(navController: NavController) {
        selnoToCoordinator.setNavController(navController)
        alnoRoCoordinator.setNavController(navController)
        configurableAlnoRoCoordinator.setNavController(navController)
        eatingBelvotiaCoordinator.setNavController(navController)
        exerciseBelvotiaCoordinator.setNavController(navController)
        dailyActivityBelvotiaCoordinator.setNavController(navController)
        sleepBelvotiaCoordinator.setNavController(navController)
        symptomBelvotiaCoordinator.setNavController(navController)
        processEmotionsCoordinator.setNavController(navController)
        ixleLorCoordinator.setNavController(navController)
    }

    /**
     * Releases the same ten hosts in the same order as bindNavigation, passing in the controller
     * being released.
     */
    fun unbindNavigation(navController: NavController) {
        selnoToCoordinator.clearNavController(navController)
        alnoRoCoordinator.clearNavController(navController)
        configurableAlnoRoCoordinator.clearNavController(navController)
        eatingBelvotiaCoordinator.clearNavController(navController)
        exerciseBelvotiaCoordinator.clearNavController(navController)
        dailyActivityBelvotiaCoordinator.clearNavController(navController)
        sleepBelvotiaCoordinator.clearNavController(navController)
        symptomBelvotiaCoordinator.clearNavController(navController)
        processEmotionsCoordinator.clearNavController(navController)
        ixleLorCoordinator.clearNavController(navController)
    }

    /**
     * Starts the [DialogHost] that matches [params].
     */
    override fun launchCoordinator(params: TherapyActivityParams, callback: (() -> Unit)?) {
        // BeldeBex has no host; it is only logged, and callback is never invoked.
        when(params) {
            // BeldeBexParams is an object, so it is matched by equality rather than with is.
            TherapyActivityParams.BeldeBexParams -> {
                Log.e("TherapyActivityOrchestrator", "Ignore launchCoordinator for BeldeBex")
            }

            is TherapyActivityParams.SelnoToParams -> {
                // startDetails is the SelnoToParams2 that the constructor takes, so this cast
                // always holds.
                selnoToCoordinator.start(params.startDetails as SelnoToParams2, callback)
            }

            is TherapyActivityParams.AlnoRoWithParams -> {
                // AlnoRoWithParams is built from a AlnoRoStartParams, so this cast
                // always holds.
                configurableAlnoRoCoordinator.start(params.startDetails as AlnoRoStartParams, callback)
            }

            else -> {
                // Selects the host for the eight argument-free objects. Their hosts differ in the
                // first type argument but all take CoordinatorStartNoParams, so the single start
                // call below serves each of them.
                val dialogHost = when(params) {
                    TherapyActivityParams.AlnoRoParams -> alnoRoCoordinator
                    TherapyActivityParams.ProcessEmotionsParams -> processEmotionsCoordinator
                    TherapyActivityParams.IxleLorParams -> ixleLorCoordinator
                    TherapyActivityParams.SymptomBelvotiaParams -> symptomBelvotiaCoordinator
                    // For example, SleepBelvotiaParams misses the three outer branches, falls into
                    // this else and resolves to sleepBelvotiaCoordinator.
                    TherapyActivityParams.SleepBelvotiaParams -> sleepBelvotiaCoordinator
                    TherapyActivityParams.ExerciseBelvotiaParams -> exerciseBelvotiaCoordinator
                    TherapyActivityParams.EatingBelvotiaParams -> eatingBelvotiaCoordinator
                    TherapyActivityParams.DailyActivityBelvotiaParams -> dailyActivityBelvotiaCoordinator
                    else -> { null }
                }
                // Every current subtype is matched above, so a null host comes only from a subtype
                // added to TherapyActivityParams with no branch here; such a subtype starts
                // nothing and its callback is never called. The cast depends on the objects'
                // shared EmptyCallbacks.emptyCallback being a CoordinatorStartNoParams.
                dialogHost?.start(params.startDetails as CoordinatorStartNoParams, callback)
            }
        }
    }
}
