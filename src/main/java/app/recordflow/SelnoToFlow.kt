/*
 * Runs a four-step SelnoTo activity dialog, PageOne, PageTwo, PageThree and Summary, keeping the
 * current step and moving the navigator forward each time a dismiss event arrives. goBack steps
 * the tracked screen back. Position changes pass through updateScreen, which reports index and
 * count to the Intro screen's view model once createViewModel has built it. The summary model
 * receives this flow as callback, and submitRecord or dismiss signal the router from deliverResult
 * and then drop it. start resets the input, stores the activity count from its params and shows
 * PageOne.
 */
package app.recordflow

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.base.BaseAppViewModel
import thoughtinput.SelnoToInput
import app.redbox.RedboxSelnoToScreen
import app.alnoro.listener.DismissListener
import app.selnoto.SelnoToIntroViewModel
import app.selnoto.SelnoToPageOneViewModel
import app.selnoto.SelnoToPageThreeViewModel
import app.selnoto.SelnoToPageTwoViewModel
import app.selnoto.SelnoToSummaryViewModel
import app.selnoto.viewmodel.DimensionListener
import app.selnoto.viewmodel.SelnoToViewModel
import app.util.getLifecycleViewModel
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import content.action.ResultCallback
import androidx.navigation.NavController as NavigationController
import navigation2.DialogHost
import navigation2.NavControllerOwner
import navigation2.NavigationCallback
import app.alnoro.listener.NavigationListener
import navigation2.ResultListener

class SelnoToFlow(private val navigator: NavControllerOwner,
                        private val selnoToInput: SelnoToInput) :
    DialogHost<RedboxSelnoToScreen, SelnoToFlowParams>,
    DismissListener,
    SelnoToListener2,
    ResultCallback {

    override var completionAction: NavigationCallback<Unit>? = null
    /**
     * Set by deliverResult; submitRecord and dismiss signal it and clear it, while goBack at the
     * first page signals onComplete but leaves it set.
     */
    private var childRouter: ResultListener<Parcelable>? = null
    /**
     * Activity count from start's params, given to the summary view model as page.
     */
    private var assignedActivities: Int = 0

    /**
     * Order for forward and back moves; Intro is not in it, so it never becomes currentScreen.
     */
    private val screens =
        listOf(RedboxSelnoToScreen.PageOne, RedboxSelnoToScreen.PageTwo, RedboxSelnoToScreen.PageThree, RedboxSelnoToScreen.Summary)
    private var currentScreen = RedboxSelnoToScreen.PageOne
    /**
     * Holds the Intro screen's view model once created; before that, screen changes notify no one.
     */
    private var pager: DimensionListener? = null
    private var navigationHandler: NavigationListener? = null

    override fun submitRecord(item: SelnoToActivityRecord?) {
        // SelnoToActivityRecord is passed to a Parcelable listener, so it must be Parcelable; null
        // ends the child without a result.
        if (item != null) getChildRouter()?.onResult(item) else getChildRouter()?.onComplete()
        navigationHandler?.onClose()
        childRouter = null
    }

    override fun onDismiss() {
        // From PageOne the flow goes to PageTwo, with the navigator moved before the pager hears
        // (1, 4); from Summary, getOrNull(4) is null and the dismiss is ignored.
        val currentIndex = screens.indexOf(currentScreen)
        val nextScreen = screens.getOrNull(currentIndex + 1) ?: return

        this.navigator.setResult(nextScreen)
        updateScreen(nextScreen)
    }

    override fun deliverResult(responseListener: ResultListener<Parcelable>) {
        this.childRouter = responseListener
    }

    fun dismiss() {
        // The handler closes before the router is told to complete, the reverse of submitRecord's
        // order.
        navigationHandler?.onClose()
        this.getChildRouter()?.onComplete()
        childRouter = null
    }

    fun goBack() {
        val currentIndex = screens.indexOf(currentScreen)
        // Going back from the first page completes the flow without a result
        val previousScreen = screens.getOrNull(currentIndex - 1) ?: run {
            getChildRouter()?.onComplete()
            return
        }

        // Only the tracked screen and pager change; from PageThree the pager hears (1, 4) and the
        // navigator gets no call.
        updateScreen(previousScreen)
    }

    fun getCurrentScreen(): RedboxSelnoToScreen {
        return currentScreen
    }

    fun getChildRouter(): ResultListener<Parcelable>? {
        return childRouter
    }

    override fun createViewModel(
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        lifecycle: LifecycleOwner,
        key: RedboxSelnoToScreen
    ): ViewModel? {
        // No else branch, so these five cases must cover every RedboxSelnoToScreen value; adding
        // one will not compile until it is handled here.
        val output: BaseAppViewModel? = when (key) {
            RedboxSelnoToScreen.Intro -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, SelnoToIntroViewModel::class.java).apply {
                pager = this
            }
            RedboxSelnoToScreen.PageOne -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, SelnoToPageOneViewModel::class.java)
            RedboxSelnoToScreen.PageTwo -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, SelnoToPageTwoViewModel::class.java)
            RedboxSelnoToScreen.PageThree -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, SelnoToPageThreeViewModel::class.java)
            RedboxSelnoToScreen.Summary -> factory.getLifecycleViewModel(
                owner,
                lifecycle.lifecycle,
                SelnoToSummaryViewModel::class.java
            ).apply {
                // Summary gets this flow as callback and the activity count from start as its
                // page.
                callback = this@SelnoToFlow
                page = assignedActivities
            }
        }

        when (output) {
            is SelnoToViewModel -> {
                // Any SelnoToViewModel gets this flow as its pending request, whichever
                // screen created it.
                output.setPendingRequest(this@SelnoToFlow)
            }

            else -> {}
        }

        return output
    }

    fun setNavigationHandler(navigationHandler: NavigationListener?) {
        this.navigationHandler = navigationHandler
    }

    /**
     * Example: Summary gives onDimensionsChanged(3, 4), its index in screens and the list size.
     */
    private fun updateScreen(newScreen: RedboxSelnoToScreen) {
        currentScreen = newScreen
        pager?.onDimensionsChanged(screens.indexOf(newScreen), screens.size)
    }

    override fun setNavController(controller: NavigationController) {
        this.navigator.attachNavController(controller)
    }

    /**
     * Here the navigator moves to PageOne before the pager hears (0, 4), the reverse of
     * EmotionsFlow's start.
     */
    override fun start(params: SelnoToFlowParams, needsResult: NavigationCallback<Unit>?) {
        bindCompletionAction(params, needsResult)
        this.assignedActivities = params.assignedActivities
        this.selnoToInput.reset()
        this.navigator.setResult(RedboxSelnoToScreen.PageOne)
        updateScreen(RedboxSelnoToScreen.PageOne)
    }

    override fun clearNavController(controller: NavigationController) {
        this.navigator.detachNavController(controller)
    }

    /**
     * Forwards the event, possibly null, to invokeCompletion.
     */
    override fun finish(event: Parcelable?) {
        invokeCompletion(event)
    }
}
