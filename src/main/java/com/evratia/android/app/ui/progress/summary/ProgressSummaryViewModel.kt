/*
 * Holds the state of the progress summary screen as LiveData fields for the date, message, busy
 * flag, remaining days, widgets and loading state. These fields are fed from ProgressViewModel
 * streams that are subscribed only in bindViewModelStreams. Each sessions emission dismisses the
 * loading view and passes through mapWidgets. mapWidgets subscribes to every SessionCardWidget's
 * actions and pushes session clicks into a subject. Clicks on non-pending sessions store the
 * session name in ProgressService and ask the session listener to reload. refresh shows loading
 * and asks the provider for new data; a sessions error shows a retry that calls refresh again.
 */
package com.evratia.android.app.ui.progress.summary

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.progress.data.ProgressService
import app.progress.viewmodel.ProgressViewModel
import app.collect.ItemCollector
import app.alnoro.listener.ReloadListener
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import widget.Widget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable as execute
import widget.SessionCardWidget
import ui.events.SessionEvent
import viewmodel.LoadingViewUpdater
import java.util.Date

class ProgressSummaryViewModel @Inject constructor(
    private val contentProvider: ProgressViewModel,
    private val progressRepository: ProgressService,
    private val loadingViewManager: LoadingViewManager,
    private val widgetLifecycleBinder: ItemCollector
) : BaseAppViewModel(), LoadingViewUpdater, LifecycleObserver {

    private val mutableDate = MutableLiveData<Date>()
    val date: LiveData<Date> = mutableDate.asLiveData()

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage.asLiveData()

    private val mutableBusy = MutableLiveData<Boolean>()
    val busy: LiveData<Boolean> = mutableBusy.asLiveData()

    /**
     * This is a PublishSubject, so clicks sent before bindViewModelStreams subscribes are dropped
     * rather than replayed.
     */
    private val sessionClick = PublishSubject.create<SessionEvent.SessionClick>()
    // Only clicks on sessions that are not pending are handled
    private val pendingSessionClicks: Observable<SessionEvent.SessionClick> = sessionClick.filter { !it.sessionSummaryModel.status.isPending }

    private val mutableRemainingDays = MutableLiveData<Int>()
    val remainingDays: LiveData<Int> = mutableRemainingDays.asLiveData()

    private val mutableWidgets = MutableLiveData<List<Widget>>()
    val widgets: LiveData<List<Widget>> = mutableWidgets.asLiveData()

    private val mutableLoadState = MutableLiveData<LoadingState>()
    val loadState: LiveData<LoadingState> = mutableLoadState.asLiveData()

    init {
        attachLifecycle(viewModelScope)
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * LiveData.setValue must be called on the main thread.
     */
    override fun setLoadingState(loadState: LoadingState) = mutableLoadState.setValue(loadState)

    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)
    /**
     * When this is null, a click still records the selected session, but nothing triggers a
     * reload.
     */
    var session: ReloadListener? = null

    fun refresh() {
        // The loading view is shown first and stays until the sessions stream either emits, which
        // dismisses it, or fails, which replaces it with an error.
        loadingHolder.show()
        contentProvider.refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        // Clearing empties the widgets, resets busy to false and clears the provider.
        clearState()
        selection?.onDestroy()
    }

    fun clearState() {
        // An empty list rather than null keeps the fragment observer's type valid, so the adapter
        // is simply emptied.
        mutableWidgets.setValue(emptyList())
        mutableBusy.setValue(false)
        contentProvider.clear()
    }

    // Forwards session clicks from session card widgets into the click stream
    private fun mapWidgets(widgets: List<Widget>) {
        // For each SessionCardWidget the lambda returns its action subscription, and for any other
        // widget it returns null. The widget list that comes back is the one that is published.
        val result = widgetLifecycleBinder.collectItems(widgets) { widget ->
            when (widget) {
                is SessionCardWidget -> {
                    // Only SessionClick events are forwarded, and other action events are ignored.
                    // A failure in a widget's action stream is only logged.
                    listOf(widget.actions().execute(onNext = {
                        if (it is SessionEvent.SessionClick) sessionClick.onNext(it)
                    }, onError = {
                        Log.e(TAG, "updateWidgetsOnDayChange: ${it.message}")
                    }))
                }
                else -> null
            }
        }
        mutableWidgets.setValue(result)
    }

    fun bindViewModelStreams(lifecycleViewModelProvider: ViewModelHost) {
        // Each of these streams feeds exactly one LiveData. Errors are only logged, so that field
        // keeps its last value.
        contentProvider.productName.execute(onNext = { mutableMessage.setValue(it) }, onError = { Log.e(TAG, it.stackTraceToString()) }).addToLifecycle(selection)
        contentProvider.dispensed.execute(onNext = { mutableBusy.setValue(it) }, onError = { Log.e(TAG, "Prescription Dispense Error: " + it.stackTraceToString()) }).addToLifecycle(selection)
        // pendingSessionClicks already drops clicks on pending sessions, so only selectable
        // sessions reach this handler.
        pendingSessionClicks.execute(onNext = {
            progressRepository.setSelectedSession(it.sessionSummaryModel.name)
            session?.onReload()
        }, onError = { Log.e(TAG, "Prescription Active Error: " + it.stackTraceToString()) }).addToLifecycle(selection)
        contentProvider.daysToExpiration.execute(onNext = { mutableRemainingDays.setValue(it) }, onError = { Log.e(TAG, "Prescription Days Remaining Error: " + it.stackTraceToString()) }).addToLifecycle(selection)
        contentProvider.lastDispenseDate.execute(onNext = { mutableDate.setValue(it) }, onError = { Log.e(TAG, "Prescription Expiration date error: " + it.stackTraceToString()) }).addToLifecycle(selection)
        // The sessions stream drives the loading view. Success dismisses it and rebuilds the
        // widgets, while failure resets it and shows an error with a retry action.
        contentProvider.getSessions(lifecycleViewModelProvider).execute(onNext = {
            loadingHolder.dismiss()
            mapWidgets(it)
        }, onError = {
            loadingHolder.reset()
            loadingHolder.showError {
                // Retry calls refresh, which shows the loading view again and asks the provider
                // for fresh data.
                refresh()
            }
        }).addToLifecycle(selection)
    }

    companion object {
        /**
         * Every Log.e call in this class uses this tag.
         */
        private val TAG = ProgressSummaryViewModel::class.java.simpleName
    }
}
