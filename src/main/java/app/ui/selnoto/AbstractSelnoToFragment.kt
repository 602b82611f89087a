/*
 * Base view model for one page of a multi-page entry flow: subclasses supply the page builder,
 * page type and launch source, and store input as widgets report changes. The needed order is
 * initJournalPage, then observeWidgets, which asks the page loader for the page's widgets, hands
 * the input widgets to renderWidgets and then publishes the full list. Pressing next logs an
 * analytics event tagged with the page type and launch source, then calls the completion callback.
 * Widgets, next-button state and loading state are exposed through asLiveData views of private
 * MutableLiveData sources, and handleFragmentDestroy stops loading updates and clears the loader.
 */
package app.ui.selnoto

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

import com.evratia.android.app.R

import app.analytics.AnalyticsTracker
import app.analytics4.AltAnalyticsEvent
import app.analytics4.ExtendedAnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.alnoro.listener.DismissListener
import app.alnoro.state.stringResource
import app.selnoto.viewmodel.TextState
import widget.InputWidget
import widget.Widget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import viewmodel.LoadingViewUpdater

abstract class AbstractSelnoToFragment(
    private val loadingViewManager: LoadingViewManager,
    private val eventRouter: AnalyticsTracker,
    private val journalContentProvider: SelnoToPageLoader
) : BaseAppViewModel(), LoadingViewUpdater {

    private val widgetsSource = MutableLiveData<List<Widget>>()
    val widgetsLiveData = widgetsSource.asLiveData()

    private val inputStateSource = MutableLiveData<TextState>()
    val inputStateLiveData = inputStateSource.asLiveData()

    private val loadStateSource = MutableLiveData<LoadingState>()
    val loadStateLiveData = loadStateSource.asLiveData()

    /**
     * Must be assigned by initJournalPage before observeWidgets reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var journalPage: PageBuilder

    /**
     * Nullable so onCleared can drop it; with no callback set, onNextPressed still logs but
     * dismisses nothing.
     */
    private var completionCallback: DismissListener? = null

    protected abstract fun renderWidgets(widgets: List<InputWidget<*>>)

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Logging comes first, so the event is recorded even if the callback ends the screen.
     */
    open fun onNextPressed() {
        if (isLaunchedFromTherapy())
            dispatchContentAction(ExtendedAnalyticsParam.LaunchedFromTherapyViewer)
        else
            dispatchContentAction(ExtendedAnalyticsParam.LaunchedFromClient)

        completionCallback?.onDismiss()
    }

    abstract fun getPageType(): ExtendedAnalyticsParam

    abstract fun isLaunchedFromTherapy(): Boolean

    override fun onCleared() {
        super.onCleared()
        completionCallback = null
    }
    protected abstract fun createJournalPage(): PageBuilder

    /**
     * The event carries two params in order: this page's type, then the given action.
     */
    fun dispatchContentAction(contentActionParam: ExtendedAnalyticsParam) {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltPageListEvent(
                true,
                listOf(
                    getPageType(),
                    contentActionParam
                )
            )
        )
    }

    fun handleFragmentDestroy() {
        cancelUpdates()
        // Runs after cancelUpdates, so page content is cleared only once the loading holder is reset.
        journalContentProvider.clear()
    }

    /**
     * Unlike dispatchContentAction, the first param is the fixed Timestamp value, not the page
     * type.
     */
    fun dispatchTimestampAction(contentActionParam: ExtendedAnalyticsParam) {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltActionListEvent(
                true,
                listOf(ExtendedAnalyticsParam.Timestamp, contentActionParam)
            )
        )
    }

    fun setCompletionCallback(callback: DismissListener?) {
        completionCallback = callback
    }

    fun initJournalPage() {
        journalPage = createJournalPage()
    }

    fun observeWidgets(lifecycleViewModelProvider: ViewModelHost) {
        journalContentProvider.fetchPage(journalPage, lifecycleViewModelProvider).subscribeObservable(
            {
                // The safe cast with mapNotNull keeps only InputWidget entries; a list with none
                // still reaches renderWidgets as empty.
                val inputFields = it.mapNotNull { widget ->
                    widget as? InputWidget<*>
                }
                // renderWidgets runs before the full list is published, so subclass subscriptions
                // and button state exist before observers see the widgets.
                renderWidgets(inputFields)
                widgetsSource.setValue(it)
            },
            { it.printStackTrace() }
        ).addToLifecycle(selection)
    }

    /**
     * Worked cases: isFinalPage true shows the complete label whatever the text; "abc" shows the
     * next label; null, "" or "   " hide the button.
     */
    protected fun updateNextButton(contentState: String?, isFinalPage: Boolean) {
        when {
            isFinalPage ->
                inputStateSource.setValue(TextState.Visible(R.string.complete_entry.stringResource()))
            !contentState.isNullOrBlank() ->
                inputStateSource.setValue(TextState.Visible(R.string.next_text.stringResource()))
            else ->
                inputStateSource.setValue(TextState.Hidden)
        }
    }

    override fun setLoadingState(loadState: LoadingState) {
        loadStateSource.setValue(loadState)
    }

    /**
     * The page follows the loading holder's updates for as long as the scope lives.
     */
    override fun setViewModelScope(viewModelScope: CoroutineScope) {
        subscribeToLoadingUpdates(viewModelScope)
    }
}
