/*
 * Runs a step-by-step emotion recording dialog over a fixed order of four screens, PageOne,
 * PageTwo, PageThree and Summary, and tracks which one is current. A content page reporting it
 * loaded moves the navigator one step forward, goBack steps the tracked screen back, and a content
 * error jumps to Finished. Every change of step goes through updateScreen, which reports the new
 * position to the attached pager. createViewModel builds each screen's view model and wires this
 * flow into the models that report back. A router handed in by deliverResult gets the submitted
 * record or a bare completion, and is then dropped.
 */
package app.recordflow

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.base.BaseAppViewModel
import app.emotion.presenter.EmotionPageOnePresenter
import app.emotion.presenter.EmotionPageThreePresenter
import app.emotion.presenter.EmotionPageTwoPresenter
import app.emotion.presenter.EmotionRecordViewModel
import app.emotion.presenter.RedboxEmotionSummaryViewModel
import app.emotions.edit.EditEmotionsViewModel
import app.emotion.input.EmotionInput
import app.redbox.RedboxEmotionScreen
import app.alnoro.listener.ContentListener
import app.selnoto.viewmodel.DimensionListener
import app.util.getLifecycleViewModel
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import content.action.ResultCallback
import androidx.navigation.NavController as NavigationController
import navigation2.DialogHost
import navigation2.NavControllerOwner
import navigation2.NavigationCallback
import app.alnoro.listener.NavigationListener
import navigation2.ResultListener

class EmotionsFlow(private val navigator: NavControllerOwner,
                   private val emotionsInput: EmotionInput
) :
    DialogHost<RedboxEmotionScreen, EmotionsFlowParams>,
    ContentListener,
    EmotionRecordListener,
    ResultCallback {

    override var completionAction: NavigationCallback<Unit>? = null
    /**
     * Set by deliverResult; submitRecord and dismiss signal it and then clear it, so later calls
     * find null and signal nothing.
     */
    private var childRouter: ResultListener<Parcelable>? = null
    /**
     * Entry count taken from start's params and handed to the summary view model as its page
     * value.
     */
    private var assignedEntries: Int = 0

    /**
     * Order used for forward and back moves; Edit, Finished and JournalExamples are not in it, so
     * they never become currentScreen.
     */
    private val screens =
        listOf(RedboxEmotionScreen.PageOne, RedboxEmotionScreen.PageTwo, RedboxEmotionScreen.PageThree, RedboxEmotionScreen.Summary)
    private var currentScreen = RedboxEmotionScreen.PageOne
    /**
     * Only the Edit screen's view model is stored here; until that model is created, screen
     * changes notify no one.
     */
    private var pager: DimensionListener? = null
    private var navigationHandler: NavigationListener? = null

    override fun submitRecord(item: EmotionRecord?) {
        // EmotionRecord is passed to a Parcelable listener, so it must be Parcelable; a null
        // record ends the child without a result.
        if (item != null) getChildRouter()?.onResult(item) else getChildRouter()?.onComplete()
        navigationHandler?.onClose()
        childRouter = null
    }

    /**
     * From Summary at index 3, getOrNull(4) is null and the event is ignored; from PageTwo the
     * flow goes to PageThree.
     */
    override fun onContentLoaded() {
        val currentIndex = screens.indexOf(currentScreen)
        val nextScreen = screens.getOrNull(currentIndex + 1) ?: return

        this.navigator.setResult(nextScreen)
        updateScreen(nextScreen)
    }

    override fun onContentError() {
        // Ends at Finished without touching currentScreen or the pager.
        navigator.setResult(RedboxEmotionScreen.Finished)
    }

    override fun deliverResult(responseListener: ResultListener<Parcelable>) {
        this.childRouter = responseListener
    }

    fun dismiss() {
        // Unlike submitRecord, the handler closes before the router is told to complete.
        navigationHandler?.onClose()
        this.getChildRouter()?.onComplete()
        childRouter = null
    }

    fun goBack() {
        val currentIndex = screens.indexOf(currentScreen)
        // At PageOne, getOrNull(-1) is null and nothing happens; otherwise only the tracked screen
        // and pager change, with no call to the navigator.
        val previousScreen = screens.getOrNull(currentIndex - 1) ?: return
        updateScreen(previousScreen)
    }

    fun getCurrentScreen(): RedboxEmotionScreen {
        return currentScreen
    }

    fun getChildRouter(): ResultListener<Parcelable>? {
        return childRouter
    }

    override fun createViewModel(
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        lifecycle: LifecycleOwner,
        key: RedboxEmotionScreen
    ): ViewModel? {
        // The when has no else, so these six cases must cover every RedboxEmotionScreen value; a
        // new value will not compile until it is handled here.
        val output: BaseAppViewModel? = when (key) {
            RedboxEmotionScreen.PageOne -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, EmotionPageOnePresenter::class.java)
            RedboxEmotionScreen.PageTwo -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, EmotionPageTwoPresenter::class.java)
            RedboxEmotionScreen.PageThree -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, EmotionPageThreePresenter::class.java)
            RedboxEmotionScreen.Edit -> factory.getLifecycleViewModel(owner, lifecycle.lifecycle, EmotionRecordViewModel::class.java).apply {
                pager = this
            }

            RedboxEmotionScreen.Summary -> factory.getLifecycleViewModel(
                owner,
                lifecycle.lifecycle,
                RedboxEmotionSummaryViewModel::class.java
            ).apply {
                recordListener = this@EmotionsFlow
                page = assignedEntries
            }

            // Finished and JournalExamples have no view model and return null to the caller.
            RedboxEmotionScreen.Finished, RedboxEmotionScreen.JournalExamples -> null
        }

        // Any model from the cases above that is an EditEmotionsViewModel gets this flow as its
        // listener.
        when (output) {
            is EditEmotionsViewModel -> {
                output.listener = this@EmotionsFlow
            }

            else -> {}
        }

        return output
    }

    fun setNavigationHandler(navigationHandler: NavigationListener?) {
        this.navigationHandler = navigationHandler
    }

    /**
     * Example: PageThree gives onDimensionsChanged(2, 4), its index in screens and the list size.
     */
    private fun updateScreen(newScreen: RedboxEmotionScreen) {
        currentScreen = newScreen
        pager?.onDimensionsChanged(screens.indexOf(newScreen), screens.size)
    }

    override fun setNavController(controller: NavigationController) {
        this.navigator.attachNavController(controller)
    }

    /**
     * Resets per-run state before showing PageOne; the pager, if present, hears (0, 4) before the
     * navigator moves.
     */
    override fun start(params: EmotionsFlowParams, needsResult: NavigationCallback<Unit>?) {
        bindCompletionAction(params, needsResult)
        this.assignedEntries = params.assignedEntries
        this.emotionsInput.reset()
        updateScreen(RedboxEmotionScreen.PageOne)
        this.navigator.setResult(RedboxEmotionScreen.PageOne)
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
