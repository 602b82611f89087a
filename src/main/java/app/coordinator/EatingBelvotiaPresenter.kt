/*
 * Runs a two-screen eating and stress goal flow. start records an eating routine analytics event
 * and opens FlowStart. The intro view model reports through onItemAction, which moves to the goal
 * sheet at FlowEnd. The goal sheet reports through onToggled, passed on to loadingListener, and
 * through onToggleReset, which starts the shared goal editor. The editor coordinator is attached
 * to and detached from the same NavController as this presenter, so both navigate on one graph.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import app.analytics3.GoalCategory
import app.destination.FlowRoute
import app.screen.BelvotiaDestination
import app.alnoro.listener.ItemActionListener
import app.alnoro.listener.ToggleListener
import app.ui.main.ActivityTypeController
import app.util.getLifecycleViewModel
import calendar.BelvoTiaInput
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import belvotia.BelvotiaType
import navigation2.DialogHost
import navigation2.DialogParams
import navigation2.NavControllerOwner

/**
 * Two-screen flow: FlowStart, then the eating and stress goal sheet at FlowEnd. Goal editing is
 * handed to editBelvotiaCoordinator.
 */
class EatingBelvotiaPresenter(
    private val navigator: NavControllerOwner,
    private val editBelvotiaCoordinator: BelvotiaCoordinator,
    private val eventRouter: AnalyticsTracker,
) : DialogHost<FlowRoute, DialogParams>, ItemActionListener, ToggleListener {

    /**
     * Receives the goal sheet's toggle state unchanged.
     */
    var loadingListener: LoadingListener? = null

    override var completionAction: (() -> Unit)? = null
    /**
     * The analytics event is sent on every start, before the first navigation.
     */
    override fun start(params: DialogParams, completionAction: (() -> Unit)?) {
        super.start(params, completionAction)

        publishCompletedEvent()

        // Always opens at FlowStart, whatever params hold.
        navigator.setResult(FlowRoute.FlowStart)
    }

    private fun publishCompletedEvent() {
        eventRouter.trackEvent(
            AnalyticsEvent.PracticeWithTimestampEvent(
                EventParam.PracticeTypeEatingRoutineParam()
            )
        )
    }

    /**
     * The editor gets the same controller, so it can navigate once onToggleReset starts it.
     */
    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        editBelvotiaCoordinator.setNavController(navController)
    }

    /**
     * Detaches the editor too, so neither keeps a controller this presenter has released.
     */
    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        editBelvotiaCoordinator.clearNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    /**
     * Passes the value through unchanged; nothing happens if loadingListener is null.
     */
    override fun onToggled(isToggled: Boolean) {
        loadingListener?.onLoadingChanged(isToggled)
    }

    /**
     * Opens the goal editor for the eating and stress belvotia in the eating routine category.
     */
    override fun onToggleReset() {
        editBelvotiaCoordinator.start(
            BelvotiaParams(
                BelvotiaType.EatingAndStressBelvotia,
                GoalCategory.EatingRoutine
            )
        )
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: FlowRoute
    ): ViewModel {
        // The intro view model reports to this presenter as its item listener. The goal sheet at
        // FlowEnd is fixed to the eating and stress belvotia type and reports toggles here.
        return when (screen) {
            is FlowRoute.FlowStart -> viewModelFactory.getLifecycleViewModel<ActivityTypeController>(
                viewModelStoreOwner,
                lifecycleOwner.lifecycle,
                ActivityTypeController::class.java
            ).apply {
                setListener(this@EatingBelvotiaPresenter)
            }
            FlowRoute.FlowEnd -> viewModelFactory.getLifecycleViewModel<BelvotiaViewModel>(
                viewModelStoreOwner,
                lifecycleOwner.lifecycle,
                BelvotiaViewModel::class.java
            ).apply {
                // A new BelvoTiaInput is assigned each time this view model is requested.
                belvoTiaInput = BelvoTiaInput(BelvotiaType.EatingAndStressBelvotia)
                listener = this@EatingBelvotiaPresenter
            }
        }
    }

    /**
     * The argument is ignored; any item action moves to FlowEnd.
     */
    override fun onItemAction(activityRequest: BelvotiaDestination) {
        navigator.setResult(FlowRoute.FlowEnd)
    }

}
