/*
 * Drives an editing screen: a subclass supplies the page query and decides how summary and prompt
 * widgets are shown, while this base class loads the page, publishes widgets, button text and
 * loading state as LiveData, and sends analytics events. Loading starts only when bindWidgets is
 * called with a host, and each emitted widget list goes to showSummaries, then showPrompts, then
 * widgets. Both analytics methods read the shared goalTypes list and fire only when it holds
 * exactly two entries. handleFragmentDestroy releases the page loader, and onCleared drops the
 * listener.
 */
package app.emotions.edit

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.alnoro.listener.ContentListener
import app.alnoro.state.stringResource
import app.selnoto.viewmodel.TextState
import com.evratia.android.app.R
import app.emotion.input.EmotionInput
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import viewmodel.LoadingViewUpdater
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import widget.InputWidget
import widget.ItemFlowSource
import widget.Widget

abstract class EditEmotionsViewModel constructor(
    protected val emotionsInput: EmotionInput,
    val loadingViewManager: LoadingViewManager,
    private val eventRouter: AnalyticsTracker,
    private val journalContentProvider: SelnoToPageLoader
) : BaseAppViewModel(), LoadingViewUpdater {

    protected abstract fun showSummaries(summaries: List<InputWidget<*>>)
    protected abstract fun showPrompts(prompts: List<ItemFlowSource>)
    abstract fun createContentQuery(): PageBuilder

    private val widgetsData = MutableLiveData<List<Widget>>()
    val widgets = widgetsData.asLiveData()

    private val buttonStateData = MutableLiveData<TextState>()
    val buttonState = buttonStateData.asLiveData()

    private val loadStateData = MutableLiveData<LoadingState>()
    val loadState = loadStateData.asLiveData()

    var listener: ContentListener? = null

    var goalTypes : List<AnalyticsParam> = emptyList()

    /**
     * The listener is cleared so this view model keeps no reference to it after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        listener = null
    }

    open fun saveAndClose() {
        // The analytics event is sent before the listener is told the content is done, so it is
        // sent even if no listener is set.
        dispatchTimestamps()
        listener?.onContentLoaded()
    }

    /**
     * isValidable wins over the selection: when it is true the button always shows the save text.
     * Otherwise a null or blank selection hides the button; for example, "  " gives Hidden and
     * "calm" gives the next text.
     */
    protected fun updateButtonState(selection : String?, isValidable : Boolean) {
        if(isValidable) {
            buttonStateData.value = TextState.Visible(stringResource(R.string.save_text))
        } else {
            buttonStateData.value = when {
                selection == null || selection.isBlank() -> TextState.Hidden
                else -> TextState.Visible(stringResource(R.string.next_text))
            }
        }
    }

    fun dispatchTimestamps() {
        // Nothing is tracked unless goalTypes holds exactly two entries.
        if(goalTypes.size == 2) {
            eventRouter.trackEvent(AnalyticsEvent.PageListEvent(goalTypes))
        }
    }

    fun dispatchWithTimestamp() {
        if(goalTypes.size == 2) {
            // Every Timestamp entry is removed and one is appended at the end. For example,
            // [Timestamp, X] becomes [X, Timestamp], and [X, Y] becomes [X, Y, Timestamp].
            val types = goalTypes.filterTo(mutableListOf()) { it != AnalyticsParam.Timestamp }
            types.add(AnalyticsParam.Timestamp)
            eventRouter.trackEvent(AnalyticsEvent.ActionListEvent(types))
        }
    }

    fun bindWidgets(lifecycleViewModelProvider: ViewModelHost) {
        // Each emission replaces the whole widget list. The same list is also split by type into
        // summaries and prompts, and errors are only printed.
        journalContentProvider.fetchPage(createContentQuery(), lifecycleViewModelProvider).subscribeObservable(onNext = {
            showSummaries(it.filterIsInstance<InputWidget<*>>())
            showPrompts(it.filterIsInstance<ItemFlowSource>())
            widgetsData.value = it
        }, onError = {
            it.printStackTrace()
        }).addToLifecycle(selection)
    }


    override fun setLoadingState(loadState: LoadingState) {
        loadStateData.value = loadState
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Handing over the scope is what starts the loading-state updates.
     */
    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    protected fun addToLifecycle(disposable: Disposable, collectionMode: LifecycleDisposer?) = disposable.addToLifecycle(collectionMode)

    companion object

    fun handleFragmentDestroy() {
        // Updates are cancelled first, and then the page loader's state is cleared.
        cancelUpdates()
        journalContentProvider.clear()
    }
}
