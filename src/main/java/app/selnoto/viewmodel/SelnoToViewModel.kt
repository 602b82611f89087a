/*
 * Abstract base view model that loads a page of widgets, publishes it and the screen's UI state as
 * LiveData, and sends analytics events. Subclasses supply launchSource, contentQuery,
 * isLaunchedFromTherapyViewer and submitWidgets. Loading starts with observeWidgets, and
 * handleFragmentDestroy stops updates and clears the loader. The button label and the loading
 * state are pushed to LiveData for the view to observe. An optional DismissListener is called
 * after the next button's analytics event has been sent.
 */
package app.selnoto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import app.alnoro.state.stringResource
import widget.InputWidget
import widget.Widget
import com.evratia.android.app.R
import thoughtinput.SelnoToInput
import viewmodel.LoadingViewUpdater
import app.alnoro.listener.DismissListener
import kotlinx.coroutines.CoroutineScope
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable

abstract class SelnoToViewModel(
    protected val selnoToInput: SelnoToInput,
    private val loadingViewManager: LoadingViewManager,
    private val eventRouter: AnalyticsTracker,
    private val journalInputContentProvider: SelnoToPageLoader
) : BaseAppViewModel(), LoadingViewUpdater {

    /**
     * Each public LiveData is backed by a private mutable one, so only this class can change the
     * value. Updates go through value, so they must run on the main thread.
     */
    private val widgetsData = MutableLiveData<List<Widget>>()
    val widgets: LiveData<List<Widget>> = widgetsData.asLiveData()
    private val _buttonState = MutableLiveData<TextState>()
    val buttonState: LiveData<TextState> = _buttonState.asLiveData()
    private val _loadState = MutableLiveData<LoadingState>()
    val loadState: LiveData<LoadingState> = _loadState.asLiveData()

    /**
     * Cleared in onCleared so that the view model no longer holds on to the listener once it is
     * finished.
     */
    private var pendingRequest: DismissListener? = null

    override fun onCleared() {
        super.onCleared()
        pendingRequest = null
    }

    abstract val launchSource: ExtendedAnalyticsParam
    abstract val contentQuery: PageBuilder

    /**
     * The event is sent before the dismiss, so a subclass that overrides this should call super to
     * keep both steps.
     */
    open fun onNextClicked() {
        val relatedContentSource = if (isLaunchedFromTherapyViewer) {
            ExtendedAnalyticsParam.LaunchedFromTherapyViewer
        } else {
            ExtendedAnalyticsParam.LaunchedFromClient
        }
        sendContentAction(relatedContentSource)
        pendingRequest?.onDismiss()
    }

    abstract val isLaunchedFromTherapyViewer: Boolean

    protected abstract fun submitWidgets(widgets: List<InputWidget<*>>)

    /**
     * The event's parameter list always holds the subclass's launchSource first and the given
     * action second.
     */
    fun sendContentAction(contentActionParam: ExtendedAnalyticsParam) {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltPageListEvent(
                false,
                listOf(launchSource, contentActionParam)
            )
        )
    }

    /**
     * Updates are cancelled before the loader is cleared.
     */
    fun handleFragmentDestroy() {
        cancelUpdates()
        journalInputContentProvider.clear()
    }

    /**
     * Like sendContentAction, but it uses the fixed Timestamp parameter in place of launchSource
     * and sends an action-list event.
     */
    fun sendTimestampAction(contentActionParam: ExtendedAnalyticsParam) {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltActionListEvent(
                false,
                listOf(ExtendedAnalyticsParam.Timestamp, contentActionParam)
            )
        )
    }

    fun setPendingRequest(activityType: DismissListener?) {
        this.pendingRequest = activityType
    }

    /**
     * Subclasses see only the InputWidget entries, and they see them before observers get the full
     * list. Errors are only printed, so the last list stays shown. The subscription ends with the
     * selection lifecycle.
     */
    fun observeWidgets(lifecycleViewModelProvider: ViewModelHost) {
        journalInputContentProvider.fetchPage(contentQuery, lifecycleViewModelProvider)
            .subscribeObservable(
                onNext = {
                    submitWidgets(it.filterIsInstance<InputWidget<*>>())
                    widgetsData.value = it
                },
                onError = { it.printStackTrace() }
            ).addToLifecycle(selection)
    }

    /**
     * Example: with forceEnabled true the label is the save text whatever text is. With it false,
     * null or "  " hides the button, and "abc" shows the next text.
     */
    protected fun updateButtonState(
        text: String?,
        forceEnabled: Boolean
    ) {
        if (forceEnabled) {
            _buttonState.value = TextState.Visible(
                stringResource(R.string.save_text)
            )

            return
        }

        _buttonState.value = if (text.isNullOrBlank()) {
            TextState.Hidden
        } else {
            TextState.Visible(
                stringResource(R.string.next_text)
            )
        }
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Passes the given scope on to subscribeToLoadingUpdates and returns what that call returns.
     */
    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    /**
     * Called with new loading states, which are forwarded to loadState for the view.
     */
    override fun setLoadingState(loadState: LoadingState) {
        _loadState.value = loadState
    }
}
