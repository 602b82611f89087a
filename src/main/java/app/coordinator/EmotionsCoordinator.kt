/*
 * Steps an emotion record editor through PageOne, PageTwo, PageThree and Summary. start resets or
 * loads the shared EmotionInput and opens PageOne. Each onContentLoaded advances one page,
 * previous steps the tracked page back, and onContentError jumps to Closed. Every change of
 * currentScreen reports its position and the page count to the pager, which is the Record screen's
 * view model once that screen is built. View models of type EditEmotionsViewModel get this
 * coordinator as their listener, and the Summary view model reports completion to it.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.callback.CompletionListener
import app.callback.ToggleListener
import app.emotions.edit.EditEmotionPageOneViewModel
import app.emotions.edit.EditEmotionPageThreeViewModel
import app.emotions.edit.EditEmotionPageTwoViewModel
import app.emotions.edit.EditEmotionSummaryViewModel
import app.emotions.edit.EmotionRecordViewModel
import app.emotion.input.EmotionInput
import app.modal.EmotionsScreen
import app.alnoro.listener.ContentListener
import app.selnoto.viewmodel.DimensionListener
import app.util.getLifecycleViewModel
import app.emotions.edit.EditEmotionsViewModel
import navigation2.DialogHost
import navigation2.NavControllerOwner
import app.alnoro.listener.NavigationListener

/**
 * Manages an emotions practice record
 */
class EmotionsCoordinator(
    private val navigator: NavControllerOwner,
    private val emotionsInput: EmotionInput
) : DialogHost<EmotionsScreen, EmotionsParams>,
    ContentListener,
    CompletionListener
{

    private var resultCallback: (() -> Unit)? = null

    // Sets the page order for next and previous; Closed and Record are not in it, so indexOf on
    // them would give -1.
    private val screens = listOf(
        EmotionsScreen.PageOne,
        EmotionsScreen.PageTwo,
        EmotionsScreen.PageThree,
        EmotionsScreen.Summary
    )

    var listener: NavigationListener? = null

    var presenter: ToggleListener? = null

    // Null until the Record view model is built; position updates sent before then are dropped.
    private var pager: DimensionListener? = null

    var currentScreen: EmotionsScreen = EmotionsScreen.PageOne
        // Example: moving to PageThree sends index 2 and size 4 to the pager.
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
        presenter?.onToggle(isBackPressed)

        listener?.onClose()
    }

    /**
     * Moves on to the next screen, if there is one
     */
    override fun onContentLoaded() {
        val index = screens.indexOf(currentScreen)

        // On Summary, index 3 plus 1 is out of range, so the last page stays put and nothing
        // navigates.
        val next = screens.getOrNull(index + 1) ?: return

        // Navigation happens before currentScreen changes, so the pager hears the new position
        // after the screen was requested.
        navigator.setResult(next)

        currentScreen = next
    }

    /**
     * Navigates to the close screen
     */
    override fun onContentError() {
        // currentScreen is left unchanged, so the pager is not told about Closed.
        navigator.setResult(EmotionsScreen.Closed)
    }

    /**
     * Moves one page back
     */
    fun previous() {
        val index = screens.indexOf(currentScreen)

        // From PageOne, index 0 minus 1 is out of range, so the call does nothing.
        val next = screens.getOrNull(index - 1) ?: return

        currentScreen = next
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: EmotionsScreen
    ): ViewModel? {
        // Screens not listed here, such as Closed, get no view model, and the method returns null
        // for them.
        val viewModel = when (screen) {
            EmotionsScreen.PageOne -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, EditEmotionPageOneViewModel::class.java)
            EmotionsScreen.PageTwo -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, EditEmotionPageTwoViewModel::class.java)
            EmotionsScreen.PageThree -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, EditEmotionPageThreeViewModel::class.java)
            EmotionsScreen.Summary -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, EditEmotionSummaryViewModel::class.java).apply {
                completionListener = this@EmotionsCoordinator
            }
            EmotionsScreen.Record -> viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, EmotionRecordViewModel::class.java).apply {
                // From now on, page changes report to this view model; the current position is
                // sent only when currentScreen next changes.
                pager = this
            }
            else -> null
        }

        // Always returns the view model that was built. A EditEmotionsViewModel also gets this
        // coordinator set as its listener first.
        return when(viewModel) {
            is EditEmotionsViewModel -> viewModel.apply { listener = this@EmotionsCoordinator }
            else -> null
        } ?: viewModel
    }

    override fun start(
        params: EmotionsParams,
        callback: (() -> Unit)?
    ) {
        bindCompletionAction(params, callback)

        val record = params.toArgs()

        hasRecord = record != null

        // A null record means a fresh entry, so the shared input is cleared rather than filled.
        if (record == null) {
            emotionsInput.reset()
        } else {
            emotionsInput.load(record)
        }

        // Resetting to PageOne before navigating means a restarted editor also tells an existing
        // pager it is at index 0.
        currentScreen = EmotionsScreen.PageOne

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
