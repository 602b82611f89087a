/*
 * Turns the content provider's widget-list stream into LiveData for a list screen and passes
 * record events on to an optional listener. Nothing flows until subscribe is called with a host,
 * which starts the widget, entry-count and completion streams. Each widget action that is a
 * RecordEditEvent goes through handleAction to the listener. Each completion signal reads the
 * coordinator's edit state, emits a save toast only for ADDED_RECORD or EDITED_RECORD, and then
 * resets that state to NONE. reloadRecords shows the loading view and asks the provider to fetch
 * again.
 */
package com.evratia.android.app.ui.selnoto.list

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import app.selnoto.di.SelnoToListViewModel2
import app.coordinator.RecordEditState
import app.coordinator.SelnoToCoordinator2
import ui.events.RecordEditEvent
import app.alnoro.listener.SelnoToListener as ThoughtRecordListener
import app.core.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import viewmodel.LoadingViewUpdater
import widget.ItemFlowSource
import widget.Widget

class SelnoToListViewModel @javax.inject.Inject constructor(
    private val selnoToListContentProvider: SelnoToListViewModel2,
    private val selnoToCoordinator: SelnoToCoordinator2,
    private val loadingViewManager: LoadingViewManager
) : BaseAppViewModel(),
    LoadingViewUpdater,
    LifecycleObserver {

    /**
     * Every use goes through a safe call, so events that arrive before setListener, or after it is
     * given null, are dropped without error.
     */
    private var listener: ThoughtRecordListener? = null

    private val _widgets: MutableLiveData<List<Widget>> = MutableLiveData()
    val widgets = _widgets.asLiveData()

    private val _count: MutableLiveData<Int> = MutableLiveData()
    val count = _count.asLiveData()

    private val _toastEvent: SingleLiveEvent<UiText> =
        SingleLiveEvent()
    val toastEvents = _toastEvent.asLiveData()

    private val _loadState: MutableLiveData<LoadingState> = MutableLiveData()
    val loadState = _loadState.asLiveData()

    private val _title = MutableLiveData<UiText>()
    val title = _title.asLiveData()
    private val widgetMapper = ItemCollector()

    init {
        // Set in init so observers of title get a value before subscribe has started any stream.
        _title.value = UiText.StringResource(R.string.title_thought_record)
        initUpdates(this.viewModelScope)
    }

    private fun navigateToRecord(recordItem: SelnoToActivityRecord) {
        listener?.onRecordSaved(recordItem)
    }

    private fun navigateToCreate() {
        listener?.onStop()
    }

    /**
     * EmotionRecordEdit is only logged at verbose level and never reaches the listener.
     */
    private fun handleAction(action: RecordEditEvent) {
        when (action) {
            is RecordEditEvent.SelnoToEdit -> {
                navigateToRecord(action.record)
            }
            is RecordEditEvent.NewRecord -> {
                navigateToCreate()
            }
            is RecordEditEvent.EmotionRecordEdit -> {
                Log.v(TAG, "ignoring $action")
            }
        }
    }

    private fun showSaveToast() {
        // Pending and NONE states return early, so no toast is emitted and the coordinator state
        // is left unchanged; for example, ADD_PENDING stays ADD_PENDING.
        val savedMessage = when (selnoToCoordinator.state) {
            RecordEditState.ADDED_RECORD -> {
                R.string.thought_record_added_toast.stringResource()
            }
            RecordEditState.EDITED_RECORD -> {
                R.string.thought_record_edited_toast.stringResource()
            }
            RecordEditState.EDIT_PENDING,
            RecordEditState.ADD_PENDING,
            RecordEditState.NONE -> {
                return
            }
        }

        _toastEvent.setValue(savedMessage)
        // Resetting after the toast means a later completion signal with no new add or edit finds
        // NONE and shows nothing.
        selnoToCoordinator.state = RecordEditState.NONE
    }

    /**
     * The lambda returns null for widgets that are not ItemFlowSource, so only those sources get
     * an action subscription, tied to selection.
     */
    private fun updateWidgets(widgets: List<Widget>) {
        _widgets.value = widgetMapper.collectItems(widgets) { widget ->
            (widget as? ItemFlowSource)?.let {
                listOf(
                    it.actions().subscribeObservable(onNext = { action ->
                        if (action is RecordEditEvent) {
                            handleAction(action)
                        }
                    }, onError = {
                        // errors from widget actions are ignored
                    }).addToLifecycle(selection)
                )
            }
        }
    }

    fun openAddRecord() {
        listener?.onStart()
    }

    fun reloadRecords() {
        // Shown before the fetch so the indicator stays up until the widget stream's onNext
        // dismisses it or its onError swaps it for an error view.
        loadingViewManager.show()
        selnoToListContentProvider.triggerFetch()
    }

    /**
     * Called on the observed owner's ON_DESTROY: it cancels updates, clears the provider's
     * widgets, then notifies the listener.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        cancelUpdates()
        selnoToListContentProvider.clearWidgets()
        listener?.onCancel2()
    }

    fun setListener(listener: ThoughtRecordListener?) {
        this.listener = listener
    }

    fun subscribe(lifecycleOwnerInfo: ViewModelHost) {
        // On error, the stack trace is logged and a retry view is shown whose action calls
        // reloadRecords, so a failed load can be fetched again.
        selnoToListContentProvider.observeWidgets(lifecycleOwnerInfo)
            .subscribeObservable(onNext = { widgets ->
                loadingViewManager.dismiss()
                updateWidgets(widgets)
            }, onError = { throwable ->
                Log.e(TAG, throwable.stackTraceToString())
                loadingViewManager.showError(onRetry = {
                    reloadRecords()
                })
                loadingViewManager.reset()
            }).addToLifecycle(selection)

        // Count errors are only logged; count keeps its last value.
        selnoToListContentProvider.numberOfEntries
            .subscribeObservable(onNext = {
                _count.value = it
            }, onError = {
                Log.e(TAG, it.stackTraceToString())
            }).addToLifecycle(selection)

        // The emitted value is unused; each emission just triggers the state check in
        // showSaveToast.
        selnoToListContentProvider.numberEntriesCompleted.subscribeObservable(onNext = {
            showSaveToast()
        }, onError = {
            Log.e(TAG, it.stackTraceToString())
        }).addToLifecycle(selection)
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    /**
     * Loading states pushed here are exposed to the screen through loadState.
     */
    override fun setLoadingState(loadState: LoadingState) {
        _loadState.value = loadState
    }

    companion object {
        val TAG = SelnoToListViewModel::class.simpleName
    }
}
