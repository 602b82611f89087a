package app.recordflow

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.alnoro.listener.DismissListener
import app.alnoro.listener.NavigationListener
import app.selnoto.viewmodel.DimensionListener
import app.ui.selnoto.AbstractSelnoToFragment
import app.ui.selnoto.AlternativeSelnoToSummaryViewModel
import app.ui.selnoto.SelnoToPageFiveFragment
import app.ui.selnoto.SelnoToPageFourFragment
import app.ui.selnoto.SelnoToPageSixFragment
import app.util.getLifecycleViewModel
import selnoto.alternative.SelnoToProgressViewModel
import content.action.ResultCallback
import navigation2.DialogHost
import navigation2.NavControllerOwner
import navigation2.ResultListener
import app.redbox.RedboxAlternativeScreen
import selnoto.alternative.AltSelnoToInput
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import java.util.Date

/**
 * Steps the lesson-launched alternative thought record through its pages. The lesson has already
 * given the situation, so the flow starts at the thought's rating. All pages share one
 * AltSelnoToInput.
 */
class SelnoToFlowCoordinator(private val navigator: NavControllerOwner) :
    DialogHost<RedboxAlternativeScreen, SelnoToParams>,
    DismissListener,
    ResultCallback {

    override var completionAction: (() -> Unit)? = null
    private var completionHandler: NavigationListener? = null
    private var pager: DimensionListener? = null
    private var recordState = AltSelnoToInput.create()
    private var resultListener: ResultListener<Parcelable>? = null

    private val screens = listOf(
        RedboxAlternativeScreen.ThinkingRatingScreen,
        RedboxAlternativeScreen.ThoughtScreen,
        RedboxAlternativeScreen.ThoughtRatingScreen,
        RedboxAlternativeScreen.SummaryScreen
    )

    var currentScreen: RedboxAlternativeScreen = screens.first()
        private set

    /** The activity that shows the flow, while it is in front; it is closed when the flow ends. */
    fun setCompletionHandler(handler: NavigationListener?) {
        completionHandler = handler
    }

    private fun showScreen(screen: RedboxAlternativeScreen) {
        currentScreen = screen
        pager?.onDimensionsChanged(screens.indexOf(screen), screens.size)
    }

    /** A page is done: the next one opens. The summary is last, so nothing follows it. */
    override fun onDismiss() {
        val next = screens.getOrNull(screens.indexOf(currentScreen) + 1) ?: return
        navigator.setResult(next)
        showScreen(next)
    }

    /** The system back has already left the page; on the first page nothing changes. */
    fun goBack() {
        val previous = screens.getOrNull(screens.indexOf(currentScreen) - 1) ?: return
        showScreen(previous)
    }

    /** Leaves the flow without saving: the input is dropped, the lesson hears no result and the activity is closed. */
    fun reset() {
        recordState.reset()
        resultListener?.onComplete()
        resultListener = null
        completionHandler?.onClose()
        finish()
    }

    /** The lesson that launched the flow, which hears how the flow ended. */
    override fun deliverResult(navigationCallback: ResultListener<Parcelable>) {
        resultListener = navigationCallback
    }

    /** The summary has saved the record: the lesson gets it and the flow ends. */
    override fun onResult(success: Boolean) {
        if (!success) return
        recordState.run {
            resultListener?.onResult(
                SelnoToActivityRecord.create(date ?: Date(), timestamp.orEmpty(), doing, feeling, thinking, thinkingRating, helpful, helpfulRating)
            )
        }
        resultListener = null
        completionHandler?.onClose()
        finish()
    }

    override fun start(params: SelnoToParams, completionAction: (() -> Unit)?) {
        super.start(params, completionAction)
        recordState = params.details.input
        showScreen(screens.first())
        // The record screen opens the activity, whose first page is the current screen.
        navigator.setResult(RedboxAlternativeScreen.RecordScreen)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: RedboxAlternativeScreen
    ): ViewModel? {
        val lifecycle = lifecycleOwner.lifecycle
        val viewModel: ViewModel? = when (screen) {
            RedboxAlternativeScreen.SelnoToScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner, lifecycle, SelnoToProgressViewModel::class.java
            ).also { pager = it as? DimensionListener }
            RedboxAlternativeScreen.ThinkingRatingScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner, lifecycle, SelnoToPageFourFragment::class.java
            ).apply { altSelnoToInput = recordState }
            RedboxAlternativeScreen.ThoughtScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner, lifecycle, SelnoToPageFiveFragment::class.java
            ).apply { altSelnoToInput = recordState }
            RedboxAlternativeScreen.ThoughtRatingScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner, lifecycle, SelnoToPageSixFragment::class.java
            ).apply { altSelnoToInput = recordState }
            RedboxAlternativeScreen.SummaryScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner, lifecycle, AlternativeSelnoToSummaryViewModel::class.java
            ).apply {
                altSelnoToInput = recordState
                completionListener = this@SelnoToFlowCoordinator
            }
            else -> null
        }
        if (viewModel is AbstractSelnoToFragment) {
            // Each page reports that it is done to this coordinator, then builds its page.
            viewModel.setCompletionCallback(this)
            viewModel.initJournalPage()
        }
        return viewModel
    }
}
