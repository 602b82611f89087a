/*
 * Drives the belvotia edit flow over three routes. start records the category, builds a
 * BelvotiaInput and opens ActivityInit, whose view model becomes the shared dialog helper. View
 * models built for ActivityStart and ActivityDone receive that input and register themselves in
 * the helper, and onClick moves the flow to ActivityStart. onToggle drops the helper and calls the
 * listener's onBack. start must run before the later routes build view models, because both
 * lateinit fields are read there.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import analytics2.AnalyticsEvent2
import app.analytics3.EventProperty
import app.analytics3.GoalCategory
import app.analytics3.TrackedEvent
import app.callback.ToggleCallback
import app.destination.ActivityRoute
import input.BelvotiaInput
import app.session.isSymptomsBelvotia
import app.alnoro.listener.ClickListener
import app.util.getLifecycleViewModel
import renbeno.ui.EditBelvotiaViewModel
import renbeno.ui.UnsavedChangesDialogHelper
import talsato.BelvotiaViewModel2
import navigation2.DialogHost
import navigation2.NavControllerOwner
import app.alnoro.listener.NavigationListener

/**
 * Runs the belvotia edit flow: an unsaved-changes helper first, then the belvotia screens, which
 * register themselves with that helper.
 */
class BelvotiaCoordinator(
    private val navigator: NavControllerOwner,
    private val eventRouter: AnalyticsTracker
) : DialogHost<ActivityRoute, BelvotiaParams>,
    ToggleCallback, ClickListener
{

    // Backing store for completionAction; only the property accessors read or write it.
    private var resultCallback: (() -> Unit)? = null

    // Set when the ActivityInit view model is built and cleared by onToggle; while it is null,
    // later screens skip registering with it.
    private var viewModel: UnsavedChangesDialogHelper? = null

    var listener: NavigationListener? = null

    // Read when the ActivityStart and ActivityDone view models are built; reading it before start
    // has run throws, because it is lateinit.
    lateinit var belvotiaInput: BelvotiaInput

    // Set in start, like belvotiaInput. ActivityDone reads it.
    lateinit var category: GoalCategory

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
     * Drops the dialog view model and navigates back
     */
    override fun onToggle(confirmed: Boolean) {
        // With the helper gone, no view model built afterwards is registered until ActivityInit
        // builds a new one.
        viewModel = null

        listener?.onBack()
    }

    override fun onClick() {
        // Reached through the ClickListener callback, this moves the flow from the helper route to
        // ActivityStart.
        navigator.setResult(ActivityRoute.ActivityStart)
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: ActivityRoute
    ): ViewModel {
        return when(screen) {
            is ActivityRoute.ActivityInit -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, UnsavedChangesDialogHelper::class.java).apply { this@BelvotiaCoordinator.viewModel = this }
            ActivityRoute.ActivityStart -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, BelvotiaViewModel2::class.java).apply {
                belvotiaInput = this@BelvotiaCoordinator.belvotiaInput
                // When the helper exists, this screen replaces whatever screen it held before.
                this@BelvotiaCoordinator.viewModel?.viewModel = this
            }
            ActivityRoute.ActivityDone -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, EditBelvotiaViewModel::class.java).apply {
                belvotiaInput = this@BelvotiaCoordinator.belvotiaInput
                // The coordinator fills both dialog roles, and the category stored by start
                // becomes pendingUpdate.
                dialogHandler = this@BelvotiaCoordinator
                activeDialog = this@BelvotiaCoordinator
                pendingUpdate = category
                this@BelvotiaCoordinator.viewModel?.viewModel = this
            }
        }
    }

    override fun start(
        params: BelvotiaParams,
        callback: (() -> Unit)?
    ) {
        bindCompletionAction(
            params = params,
            completionAction = callback
        )

        // Every toArgs call builds a new BelvotiaArgs from the same two values, so these reads
        // all agree.
        category = params.toArgs().category

        // Both constructor values come from the same type, and the flag is derived from it by
        // isSymptomsBelvotia.
        belvotiaInput = BelvotiaInput(
            params.toArgs().type,
            params.toArgs().type.isSymptomsBelvotia
        )

        // The route carries the belvotia type, which the helper screen sees.
        navigator.setResult(ActivityRoute.ActivityInit(params.toArgs().type))

        // The event is logged on every start and tagged with the category stored above.
        eventRouter.trackEvent(TrackedEvent(
            name = AnalyticsEvent2.GoalEditViewedEvent,
            properties = listOf(EventProperty.CategoryProperty(category))
        ))
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(requestKey: Parcelable?) {
        super.finish(requestKey)
    }
}
