/*
 * Drives the emotions list screen by connecting EmotionRecordsProvider streams to LiveData that
 * the fragment observes. Widget lists from the provider pass through ItemCollector, with an action
 * subscription for each widget that emits events, and RecordEditEvents from those widgets go to
 * the EmotionListener. The entry-count stream sets the scroll position. The entries-completed
 * stream shows a toast whose text depends on the coordinator's edit state. retryLoad shows the
 * loader, and the next item list or error dismisses it; subscribeToData must run before retryLoad
 * for the provider's trigger to reach these subscriptions.
 */
package app.emotions2

import app.analytics4.AnalyticsEvent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.app.R
import app.coordinator.EmotionsCoordinator2
import app.coordinator.RecordEditState
import ui.events.RecordEditEvent
import app.core.livedata.asLiveData
import widget.ItemFlowSource
import widget.Widget
import kotlinx.coroutines.CoroutineScope
import app.alnoro.listener.EmotionListener
import app.core.SingleLiveEvent
import app.loading.LoadingState
import app.loading.LoadingViewManager
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import app.analytics.AnalyticsTracker
import viewmodel.LoadingViewUpdater

/**
 * View model for the emotions list screen
 */
class ProcessEmotionsListViewModel @javax.inject.Inject constructor(
        private val dataProvider: EmotionRecordsProvider,
        private val emotionsCoordinator: EmotionsCoordinator2,
        private val loadingViewManager: LoadingViewManager,
        private val widgetLifecycleBinder: ItemCollector,
        private val eventRouter: AnalyticsTracker
) : BaseAppViewModel(), LoadingViewUpdater {

    companion object {
        private val TAG = ProcessEmotionsListViewModel::class.simpleName
    }

    /**
     * Nullable, so every listener call is skipped until setListener supplies one, or after it is
     * set back to null.
     */
    private var emotionsListener: EmotionListener? = null

    private val widgetsLiveData = MutableLiveData<List<Widget>>()
    /**
     * The current list of items to display.
     */
    val widgets = widgetsLiveData.asLiveData()

    /**
     * The JVM getter of scrollPositionLive is named getCount, and those of loadState and title are
     * getItems and getUser. Java callers use these names, and renaming the Kotlin properties does
     * not change them.
     */
    private val scrollRequests = SingleLiveEvent<Int>()
    /**
     * Publishes when the fragment should scroll to a position in the list of [widgets]
     */
    @get:JvmName("getCount") val scrollPositionLive = scrollRequests.asLiveData()

    private val toastMessage = MutableLiveData<UiText>()
    /**
     * Publishes notifications for the user.
     */
    val toast = toastMessage.asLiveData()

    private val loadStateLive = MutableLiveData<LoadingState>()
    /**
     * Publishes updates about the current loading state.
     */
    @get:JvmName("getItems") val loadState = loadStateLive.asLiveData()

    private val titleLive = MutableLiveData<UiText>()
    /**
     * Publishes changes to the title text
     */
    @get:JvmName("getUser") val title = titleLive.asLiveData()

    init {
        // The title is set once here and never changed elsewhere in this class.
        titleLive.value = UiText.StringResource(R.string.title_emotions_record)
        attachLifecycle(viewModelScope)
    }

    /**
     * LoadingViewUpdater leaves setViewModelScope abstract; the loading updates follow the given
     * scope.
     */
    override fun setViewModelScope(scope: CoroutineScope) {
        subscribeToLoadingUpdates(scope)
    }

    /**
     * Call when the associated fragment is destroyed
     */
    fun handleFragmentDestroy() {
        // Sends the destroy analytics event first, then detaches, then has the provider unbind its
        // stored widgets.
        sendDestroyEvent()
        detachLifecycleObserver()
        dataProvider.clear()
    }

    /**
     * Call when the user chooses to add a record
     */
    fun onAddRecordClicked() {
        sendCancelEvent()
        emotionsListener?.onEmotionLoading()
    }

    /**
     * Call when the user chooses to retry a failed load
     */
    fun retryLoad() {
        // Refresh list
        loadingHolder.show()
        // The loader shown above stays until subscribeToItems receives the next list or an error.
        dataProvider.refresh()
    }

    /**
     * Republishes each loading state to the fragment through loadState.
     */
    override fun setLoadingState(loadState: LoadingState) {
        loadStateLive.value = loadState
    }

    /**
     * Sets an associated listener for the view model
     */
    fun setListener(listener: EmotionListener?) {
        this.emotionsListener = listener
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Subscribes to the model data and error updates.
     */
    fun subscribeToData(lifecycleOwnerInfo: ViewModelHost) {
        subscribeToItems(lifecycleOwnerInfo)

        // Equal or higher entry counts reach showSavedToast. Errors are only logged and end that
        // subscription.
        dataProvider.entriesCompletedProperty
                .subscribeObservable(
                        { showSavedToast() },
                        {
                            Log.e(TAG, it.stackTraceToString())
                        })
                .addToLifecycle(selection)

        // The completed-entry count is used directly as the list position, so a count of 4
        // requests a scroll to position 4.
        dataProvider.entryCountProperty
                .subscribeObservable(
                        { scrollRequests.setValue(it) },
                        {
                            Log.e(TAG, it.stackTraceToString())
                        }
                )
                .addToLifecycle(selection)
    }

    private fun subscribeToItems(lifecycleOwnerInfo: ViewModelHost) {
        dataProvider.observeItems(lifecycleOwnerInfo)
                .subscribeObservable(
                        {
                            // Dismisses the loader before publishing the new widgets.
                            loadingHolder.dismiss()
                            mapWidgets(it)
                        },
                        {
                            // The retry action subscribes to the items again, then calls
                            // retryLoad(), which shows the loader again and refetches.
                            loadingHolder.showError(onRetry = {
                                subscribeToItems(lifecycleOwnerInfo)
                                retryLoad()
                            })
                            // The errored stream is finished, so without the fresh subscription in
                            // the retry no later list would reach this view model.
                            loadingHolder.dismiss()
                        }
                )
                .addToLifecycle(selection)
    }

    private fun handleEvent(event: RecordEditEvent) {
        // Only record edits and new-record requests act; any other RecordEditEvent is logged at
        // verbose level and dropped.
        when (event) {
            is RecordEditEvent.EmotionRecordEdit -> openRecordEditor(event.record)
            RecordEditEvent.NewRecord -> openNewRecord()
            else -> Log.v("ProcessEmotionsListViewModel", "ignoring $event")
        }
    }

    private fun mapWidgets(list: List<Widget>) {
        // For each widget the lambda returns its action subscriptions, or null when the widget is
        // not an ItemFlowSource; these subscriptions are also added to selection. Action errors
        // are ignored, and actions that are not RecordEditEvents are dropped.
        val widgets = widgetLifecycleBinder
                .collectItems(list) {
                    // Subscribe to all events from widgets that have events.
                    if (it is ItemFlowSource) {
                        listOf(
                                it.actions()
                                        .subscribeObservable(
                                                { event ->
                                                    if (event is RecordEditEvent) {
                                                        handleEvent(event)
                                                    }

                                                },
                                                {}
                                        )
                                        .addToLifecycle(selection)
                        )
                    } else {
                        null
                    }
                }
        // setValue is accepted by LiveData only on the main thread; observeItems delivers there.
        widgetsLiveData.value = widgets
    }

    private fun openRecordEditor(record: EmotionRecord) {
        // Analytics is sent even when no listener is set.
        sendRecordSavedEvent()
        emotionsListener?.onEmotionSelected(record)
    }

    private fun openNewRecord() {
        emotionsListener?.onEmotionCleared()
    }

    private fun sendCancelEvent() {
        eventRouter.trackEvent(AnalyticsEvent.NoParamsEvent())
    }

    private fun sendDestroyEvent() {
        eventRouter.trackEvent(AnalyticsEvent.EmptyActionEvent())
    }

    private fun sendRecordSavedEvent() {
        eventRouter.trackEvent(AnalyticsEvent.EmptyPageEvent())
    }

    private fun showSavedToast() {
        // Only EDITED_RECORD and ADDED_RECORD produce a toast; the pending states and NONE return
        // without touching the state.
        val text = when (emotionsCoordinator.state) {
            RecordEditState.EDITED_RECORD -> stringResource(R.string.thought_record_edited_toast)
            RecordEditState.ADDED_RECORD -> stringResource(R.string.thought_record_added_toast)

            RecordEditState.EDIT_PENDING,
            RecordEditState.ADD_PENDING,
            RecordEditState.NONE -> return
        }

        toastMessage.value = text
        // Resetting to NONE stops repeat toasts. Equal counts pass the provider's filter, so a
        // later refresh with the same count would otherwise show the same message again. For
        // example, ADDED_RECORD with the count going from 2 to 3 shows the added toast once, and
        // the next refresh at 3 finds NONE and returns.
        emotionsCoordinator.state = RecordEditState.NONE
    }
}
