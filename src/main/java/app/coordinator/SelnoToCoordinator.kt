/*
 * Steps a thought record editor through PageOne, PageTwo, PageThree and Summary. start resets or
 * loads the shared SelnoToInput and opens PageOne. Each onDismiss advances one page and navigates,
 * while previous moves the tracked page back. Changes of currentScreen report their position and
 * the page count to the pager, which is the Intro view model once it is built. SelnoToViewModel
 * instances get this coordinator through setPendingRequest, and onBackPressed hands its flag to
 * the presenter before the listener closes the editor.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.callback.CompletionListener as ResultCallback
import thoughtinput.SelnoToInput
import app.modal.SelnoToScreen
import app.alnoro.listener.DismissListener
import app.selnoto.viewmodel.DimensionListener
import app.selnoto.viewmodel.SelnoToIntroViewModel
import app.selnoto.viewmodel.SelnoToPageOneViewModel
import app.selnoto.viewmodel.SelnoToPageThreeViewModel
import app.selnoto.viewmodel.SelnoToPageTwoViewModel
import app.selnoto.viewmodel.SelnoToSummaryViewModel
import app.selnoto.viewmodel.SelnoToViewModel
import app.util.getLifecycleViewModel
import navigation2.DialogHost
import navigation2.NavControllerOwner
import app.alnoro.listener.NavigationListener

/**
 * Manages the start and end of a thought record destination
 */
class SelnoToCoordinator(
    private val navigator: NavControllerOwner,
    private val selnoToInput: SelnoToInput,
    private val eventRouter: AnalyticsTracker
) : DialogHost<SelnoToScreen, SelnoToParams>,
    DismissListener,
    ResultCallback
{

    private var resultCallback: (() -> Unit)? = null

    // Sets the order for next and previous; Intro is not in it, so onDismiss and previous never
    // reach it.
    private val screens = listOf(
        SelnoToScreen.PageOne,
        SelnoToScreen.PageTwo,
        SelnoToScreen.PageThree,
        SelnoToScreen.Summary
    )

    var listener: NavigationListener? = null

    var presenter: SaveResultListener? = null

    // Null until the Intro view model is built; position updates sent before then are dropped.
    private var pager: DimensionListener? = null

    var currentScreen: SelnoToScreen = SelnoToScreen.PageOne
        // Example: start sends index 0 and size 4, and each advance sends the new index, such as 1
        // for PageTwo.
        private set(value) {
            field = value
            pager?.onDimensionsChanged(screens.indexOf(value), screens.size)
        }

    private var hasRecord = false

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
     * Forwards the value to the presenter and closes the editor
     */
    override fun onBackPressed(isBackPressed: Boolean) {
        // The presenter is told first and then the listener closes; either may be null and is then
        // skipped.
        presenter?.onSaveResult(isBackPressed)

        listener?.onClose()
    }


    /**
     * Moves on to the next screen, if there is one
     */
    override fun onDismiss() {
        val index = screens.indexOf(currentScreen)

        // From Summary, index 4 is out of range, so onDismiss returns without navigating.
        val next = screens.getOrNull(index + 1) ?: return

        navigator.setResult(next)

        // Because this update follows navigation, the pager learns the position once the next page
        // was requested.
        currentScreen = next
    }

    /**
     * Moves one page back
     */
    fun previous() {
        val index = screens.indexOf(currentScreen)

        // From PageOne this returns at once, because index -1 is out of range.
        val next = screens.getOrNull(index - 1) ?: return

        currentScreen = next
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: SelnoToScreen
    ): ViewModel {
        // The when covers all five screens, so every screen gets a view model and the result is
        // never null.
        val viewModel = when (screen) {
            SelnoToScreen.PageOne -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, SelnoToPageOneViewModel::class.java)
            SelnoToScreen.PageTwo -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, SelnoToPageTwoViewModel::class.java)
            SelnoToScreen.PageThree -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, SelnoToPageThreeViewModel::class.java)
            SelnoToScreen.Summary -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, SelnoToSummaryViewModel::class.java).apply {
                resultCallback = this@SelnoToCoordinator
            }
            SelnoToScreen.Intro -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, SelnoToIntroViewModel::class.java).apply {
                // Only the Intro view model becomes pager, and it hears positions from the next
                // currentScreen change onward.
                pager = this
            }
        }

        // Always returns the view model that was built. A SelnoToViewModel also gets this
        // coordinator registered first.
        return when(viewModel) {
            is SelnoToViewModel -> viewModel.apply { setPendingRequest(this@SelnoToCoordinator) }
            else -> null
        } ?: viewModel
    }

    override fun start(
        params: SelnoToParams,
        callback: (() -> Unit)?
    ) {
        bindCompletionAction(
            params = params,
            completionAction = callback
        )

        val record = params.toArgs()

        hasRecord = record != null

        // Without a saved record the shared input is cleared; otherwise it is filled from the
        // record.
        if (record == null) {
            selnoToInput.reset()
        } else {
            selnoToInput.load(record)
        }

        // Setting this before navigating means a restart also reports index 0 to an existing
        // pager.
        currentScreen = SelnoToScreen.PageOne

        navigator.setResult(currentScreen)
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
