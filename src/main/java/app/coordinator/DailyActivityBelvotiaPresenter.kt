/*
 * Runs a two-screen daily activity goal flow. start records an analytics event and opens the intro
 * screen. The intro view model reports back through onItemAction, which moves to the goal sheet.
 * The goal sheet reports through onToggled, which is passed on to loadingListener, and through
 * onToggleReset, which starts the shared goal editor. The editor coordinator is given the same
 * NavController as this presenter, so both navigate on one graph.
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
import app.destination.ScreenRoute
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
 * Two-screen flow: an intro screen, then the daily activity goal sheet. Goal editing is handed to
 * editBelvotiaCoordinator.
 */
class DailyActivityBelvotiaPresenter(
    private val navigator: NavControllerOwner,
    private val editBelvotiaCoordinator: BelvotiaCoordinator,
    private val eventRouter: AnalyticsTracker,
) : DialogHost<ScreenRoute, DialogParams>, ItemActionListener, ToggleListener {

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

        // Always opens at the intro screen, whatever params hold.
        navigator.setResult(ScreenRoute.IntroScreen)
    }

    private fun publishCompletedEvent() {
        eventRouter.trackEvent(AnalyticsEvent.PracticeWithTimestampEvent(EventParam.PracticeTypeActivityGoalsParam()))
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
     * Opens the goal editor for the daily activity belvotia and category.
     */
    override fun onToggleReset() {
        editBelvotiaCoordinator.start(
            BelvotiaParams(
                BelvotiaType.DailyActivityBelvotia,
                GoalCategory.DailyActivity
            )
        )
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: ScreenRoute
    ): ViewModel {
        // The intro view model reports to this presenter as its item listener. The goal sheet is
        // fixed to the daily activity belvotia type and reports toggles here.
        return when (screen) {
            is ScreenRoute.IntroScreen -> viewModelFactory.getLifecycleViewModel<ActivityTypeController>(
                viewModelStoreOwner,
                lifecycleOwner.lifecycle,
                ActivityTypeController::class.java
            ).apply {
                setListener(this@DailyActivityBelvotiaPresenter)
            }
            ScreenRoute.DailyActivity -> viewModelFactory.getLifecycleViewModel<BelvotiaViewModel>(
                viewModelStoreOwner,
                lifecycleOwner.lifecycle,
                BelvotiaViewModel::class.java
            ).apply {
                // A new BelvoTiaInput is assigned each time this view model is requested.
                belvoTiaInput = BelvoTiaInput(BelvotiaType.DailyActivityBelvotia)
                listener = this@DailyActivityBelvotiaPresenter
            }
        }
    }

    /**
     * The argument is ignored; any item action moves to the goal sheet.
     */
    override fun onItemAction(activityRequest: BelvotiaDestination) {
        navigator.setResult(ScreenRoute.DailyActivity)
    }

}
