/*
 * Runs a seven-page thought record flow whose page order is fixed by the screens list and ends at
 * the summary. start replaces or loads one AltSelnoToInput, and createViewModel hands that same
 * instance to every page view model, so answers on one page are seen by the others. A page view
 * model only gets the new input if it is created after start, because start replaces recordState.
 * Pages move forward through onDismiss and back through goToPrevious. Both update currentScreen
 * and report the position to the header view model, which is what view holds. onResult forwards
 * the summary's result to requestListener and then closes the flow.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import content.action.ResultCallback
import app.modal.Choice
import app.alnoro.listener.DismissListener
import app.selnoto.viewmodel.DimensionListener
import app.ui.selnoto.AbstractSelnoToFragment
import app.ui.selnoto.AlternativeSelnoToPageTwoViewModel
import app.ui.selnoto.AlternativeSelnoToSummaryViewModel
import app.ui.selnoto.SelnoToHeaderViewModel
import app.ui.selnoto.SelnoToPageFiveFragment
import app.ui.selnoto.SelnoToPageFourFragment
import app.ui.selnoto.SelnoToPageOneFragment
import app.ui.selnoto.SelnoToPageSixFragment
import app.ui.selnoto.SelnoToPageThreeFragment
import app.util.getLifecycleViewModel
import navigation2.DialogHost
import navigation2.NavControllerOwner
import navigation2.ResultListener
import app.alnoro.listener.NavigationListener
import selnoto.alternative.AltSelnoToInput

/**
 * Steps through the thought record pages in the order of screens. All page view models share one
 * AltSelnoToInput.
 */
class ActivityFlowPresenter(
    private val navigator: NavControllerOwner
) : DialogHost<Choice, ActivityFlowParams>, DismissListener, ResultCallback {

    /**
     * Asked to close once onResult has forwarded the save result.
     */
    var listener: NavigationListener? = null
    override var completionAction: (() -> Unit)? = null

    /**
     * Receives the value passed to onResult, before listener is asked to close.
     */
    var requestListener: SaveResultListener? = null

    /**
     * Set only when the Choice.Yes header view model is created. Until then showScreen changes
     * currentScreen but makes no position report.
     */
    private var view: DimensionListener? = null

    /**
     * The single input shared by every page view model. It is replaced on each start.
     */
    private var recordState = AltSelnoToInput.create()

    /**
     * Reports a zero-based index and the total. For example, Choice.Skip gives
     * onDimensionsChanged(2, 7).
     */
    private fun showScreen(value: Choice) {
        this.currentScreen = value
        view?.onDimensionsChanged(screens.indexOf(value), screens.size)
    }

    /** This flow hands no result to a content action; it only hosts the summary. */
    override fun deliverResult(navigationCallback: ResultListener<Parcelable>) {}

    /**
     * Forwards the result first, then asks listener to close. A listener that is null is skipped.
     */
    override fun onResult(isToggled: Boolean) {
        requestListener?.onSaveResult(isToggled)

        listener?.onClose()
    }

    /**
     * Moves forward one page in screens and navigates there. On the last page, Choice.Ask at index
     * 6, getOrNull(7) is null, so nothing happens.
     */
    override fun onDismiss() {
        val nextScreen = screens.indexOf(currentScreen).let { index ->
            screens.getOrNull(index + 1)
        }

        nextScreen?.let { screen ->
            navigator.setResult(screen)
            showScreen(screen)
        }
    }

    /**
     * Moves back one page but only updates currentScreen and the header position; no navigator
     * call is made here. On Choice.No, index -1 gives null and nothing changes.
     */
    fun goToPrevious() {
        val previousScreen = screens.indexOf(currentScreen).let { index ->
            screens.getOrNull(index - 1)
        }

        previousScreen?.let { screen ->
            showScreen(screen)
        }
    }

    companion object {
        /**
         * Page order of the flow. Choice.Yes is not in this list, so it never gets a position and
         * is only used to build the header view model.
         */
        private val screens = listOf(
            Choice.No,
            Choice.Maybe,
            Choice.Skip,
            Choice.Later,
            Choice.Never,
            Choice.Always,
            Choice.Ask
        )
    }

    /**
     * Starts at Choice.No, the first page, and changes only through showScreen.
     */
    var currentScreen: Choice = screens.first()
        private set


    override fun start(params: ActivityFlowParams, completion: (() -> Unit)?) {
        super.start(params, completion)

        // A new instance on each start, so answers from an earlier run do not carry over.
        recordState = AltSelnoToInput.create()

        // This is let, not ?.let, so the block also runs for null. A null record resets the input;
        // otherwise the record is loaded into it.
        params.record.let { record ->
            if (record == null) recordState.reset()
            else recordState.load(record)
        }

        val first = screens.first()

        // The header is updated before navigation. If the header view model does not exist yet,
        // only currentScreen changes.
        showScreen(first)

        navigator.setResult(first)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: Choice
    ): ViewModel {
        // Each page is given the shared recordState before initJournalPage, so it initialises from
        // that input.
        return when (screen) {
            Choice.Yes -> {
                viewModelFactory.getLifecycleViewModel<SelnoToHeaderViewModel>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToHeaderViewModel::class.java
                ).apply {
                    // Keeps the header view model as the target for position reports.
                    this@ActivityFlowPresenter.view = this
                }
            }
            Choice.No -> {
                viewModelFactory.getLifecycleViewModel<SelnoToPageOneFragment>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToPageOneFragment::class.java
                ).apply {
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
            Choice.Maybe -> {
                viewModelFactory.getLifecycleViewModel<AlternativeSelnoToPageTwoViewModel>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    AlternativeSelnoToPageTwoViewModel::class.java
                ).apply {
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
            Choice.Skip -> {
                viewModelFactory.getLifecycleViewModel<SelnoToPageThreeFragment>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToPageThreeFragment::class.java
                ).apply {
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
            Choice.Later -> {
                viewModelFactory.getLifecycleViewModel<SelnoToPageFourFragment>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToPageFourFragment::class.java
                ).apply {
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
            Choice.Never -> {
                viewModelFactory.getLifecycleViewModel<SelnoToPageFiveFragment>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToPageFiveFragment::class.java
                ).apply {
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
            Choice.Always -> {
                viewModelFactory.getLifecycleViewModel<SelnoToPageSixFragment>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToPageSixFragment::class.java
                ).apply {
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
            Choice.Ask -> {
                viewModelFactory.getLifecycleViewModel<AlternativeSelnoToSummaryViewModel>(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    AlternativeSelnoToSummaryViewModel::class.java
                ).apply {
                    // Only the summary is given this presenter as completionListener, in addition
                    // to the shared input.
                    this.completionListener = this@ActivityFlowPresenter
                    this.altSelnoToInput = this@ActivityFlowPresenter.recordState
                    initJournalPage()
                }
            }
        }.also { viewModel ->
            if (viewModel is AbstractSelnoToFragment) {
                // Every returned view model that extends AbstractSelnoToFragment, whichever branch
                // built it, gets this presenter as its completion callback.
                viewModel.setCompletionCallback(this)
            }
        }
    }


}
