/*
 * Runs a two-step sleep practice dialog. start logs a sleep-goals practice event and sends the
 * navigator to DialogFirst, and any item action then moves to DialogSecond. The nested
 * BelvotiaCoordinator holds the same NavController as this coordinator and is started on a reset
 * with fixed sleep settings. Toggle results are relayed to an optional LoadingListener.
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
import app.destination.DialogRoute
import app.ui.main.ActivityTypeController
import app.screen.BelvotiaDestination
import app.alnoro.listener.ItemActionListener
import app.alnoro.listener.ToggleListener
import app.util.getLifecycleViewModel
import calendar.BelvoTiaInput
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import belvotia.BelvotiaType
import navigation2.DialogHost
import navigation2.DialogParams
import navigation2.NavControllerOwner

class SleepBelvotiaCoordinator(
    private val navigator: NavControllerOwner,
    private val editBelvotiaCoordinator: BelvotiaCoordinator,
    private val eventRouter: AnalyticsTracker
) : DialogHost<DialogRoute, DialogParams>,
    ItemActionListener,
    ToggleListener
{
    private var onFinished: (() -> Unit)? = null

    // Optional receiver of loading changes; while it is null, onToggled does nothing.
    var listener: LoadingListener? = null

    private fun publishEvent() {
        eventRouter.trackEvent(
            AnalyticsEvent.PracticeWithTimestampEvent(EventParam.PracticeTypeSleepGoalsParam())
        )
    }

    // Stored in onFinished; nothing in this class invokes it.
    override var completionAction: (() -> Unit)?
        get() = onFinished
        set(callback) {
            onFinished = callback
        }

    // Forwarded to the nested editor so both coordinators hold the same controller;
    // clearNavController releases it from both in the same order.
    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        editBelvotiaCoordinator.setNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        editBelvotiaCoordinator.clearNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    override fun onToggled(enabled: Boolean) {
        // Only relays the flag; this coordinator keeps no loading state of its own.
        listener?.onLoadingChanged(enabled)
    }

    // A reset reopens the editor with the SleepBelvotia type and the DailySleep category.
    override fun onToggleReset() {
        editBelvotiaCoordinator.start(
            BelvotiaParams(BelvotiaType.SleepBelvotia, GoalCategory.DailySleep)
        )
    }

    // Each route gets a lifecycle-bound view model with this coordinator as its listener. On
    // DialogSecond the input is set before the listener, so the view model always carries the
    // SleepBelvotia type.
    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: DialogRoute
    ): ViewModel {
        // The when is exhaustive over DialogRoute with no else, so a new route needs a branch
        // here; both branches return a non-null view model.
        return when (screen) {
            DialogRoute.DialogFirst -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle,
                    ActivityTypeController::class.java
                ).apply {
                    this.setListener(this@SleepBelvotiaCoordinator)
                }
            }
            DialogRoute.DialogSecond -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle,
                    BelvotiaViewModel::class.java
                ).apply {
                    belvoTiaInput = (
                        BelvoTiaInput(BelvotiaType.SleepBelvotia)
                    )
                }.apply {
                    // For BelvotiaViewModel the listener is assigned as a property rather than
                    // through setListener.
                    this.listener = this@SleepBelvotiaCoordinator
                }
            }
        }
    }

    override fun onItemAction(activityRequest: BelvotiaDestination) {
        // The destination argument is not read, so every item action goes to DialogSecond.
        navigator.setResult(DialogRoute.DialogSecond)
    }

    override fun start(params: DialogParams, completion: (() -> Unit)?) {
        super.start(params, completion)
        // The event is logged once per start, before the first route is set.
        this.publishEvent()
        navigator.setResult(DialogRoute.DialogFirst)
    }

}
