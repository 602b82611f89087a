/*
 * Hosts two tabs and the entry into the exercise belvotia edit flow. start logs a practice event
 * and opens TabFirst, whose ActivityTypeController reports back through this coordinator.
 * onItemAction then switches to TabSecond, whose BelvotiaViewModel gets an exercise input and this
 * coordinator as its listener. onToggleReset starts the nested BelvotiaCoordinator. The nav
 * controller is attached to and detached from both coordinators together, so the nested flow runs
 * on the same controller.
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
import app.destination.TabRoute
import app.screen.BelvotiaDestination
import app.alnoro.listener.ItemActionListener
import app.alnoro.listener.ToggleListener
import app.ui.main.ActivityTypeController
import app.util.getLifecycleViewModel
import calendar.BelvoTiaInput
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import belvotia.BelvotiaType
import navigation2.DialogHost
import navigation2.CoordinatorStartNoParams as EmptyParams
import navigation2.NavControllerOwner

/**
 * Hosts the two tabs of the exercise belvotia and starts the nested BelvotiaCoordinator to edit
 * it.
 */
class EditBelvotiaCoordinator(
    private val navigator: NavControllerOwner,
    private val editBelvotiaCoordinator: BelvotiaCoordinator,
    private val eventRouter: AnalyticsTracker
) : DialogHost<TabRoute, EmptyParams>,
    ItemActionListener,
    ToggleListener
{

    // Backing store for completionAction, read and written only through that property.
    private var resultCallback: (() -> Unit)? = null

    // Receives the flag from onToggled; nothing is forwarded while it is null.
    var presenter: LoadingListener? = null

    /**
     * Sets the on complete callback for this destination
     * @param callback The callback to return on completion
     */
    override var completionAction: (() -> Unit)?
        get() = resultCallback
        set(callback) {
            resultCallback = callback
        }

    /**
     * Forwards the value to the presenter
     */
    override fun onToggled(isBackPressed: Boolean) {
        presenter?.onLoadingChanged(isBackPressed)
    }

    /**
     * Starts editing the exercise belvotia
     */
    override fun onToggleReset() {
        // This always edits the exercise belvotia in the exercise category, whatever tab is
        // showing.
        editBelvotiaCoordinator.start(
            params = BelvotiaParams(
                belvotiaActivityType = BelvotiaType.ExerciseBelvotia,
                category = GoalCategory.Exercise
            )
        )
    }

    override fun onItemAction(activityRequest: BelvotiaDestination) {
        // The passed destination is not read, so any item action opens the second tab.
        navigator.setResult(TabRoute.TabSecond)
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: TabRoute
    ): ViewModel {
        // TabFirst is matched with is, so any instance of that route type builds the controller,
        // while TabSecond is matched as a single value.
        return when(screen) {
            is TabRoute.TabFirst -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, ActivityTypeController::class.java).apply { setListener(this@EditBelvotiaCoordinator) }
            TabRoute.TabSecond -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, BelvotiaViewModel::class.java).apply {
                // The second tab always shows the exercise belvotia.
                belvoTiaInput = BelvoTiaInput(BelvotiaType.ExerciseBelvotia)
                listener = this@EditBelvotiaCoordinator
            }
        }
    }

    override fun start(
        params: EmptyParams,
        callback: (() -> Unit)?
    ) {
        bindCompletionAction(
            params = params,
            completionAction = callback
        )

        // The event is logged before navigation, once per start call.
        trackEvent()

        // Each start reopens the first tab.
        navigator.setResult(TabRoute.TabFirst)
    }

    private fun trackEvent() {
        eventRouter.trackEvent(AnalyticsEvent.PracticeWithTimestampEvent(
            practiceType = EventParam.PracticeTypeExerciseParam()
        ))
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        // The nested coordinator receives the same controller, so its navigation after
        // onToggleReset goes through the controller this host is using.
        editBelvotiaCoordinator.setNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        // Detaching both keeps the nested coordinator from holding a controller this host has
        // released.
        editBelvotiaCoordinator.clearNavController(navController)
    }

    override fun finish(requestKey: Parcelable?) {
        super.finish(requestKey)
    }
}
