/*
 * Backs a goals content screen that shows widgets from contentProvider. loadWidgets records an
 * analytics event and subscribes to the provider's title and item streams; items go to the widgets
 * LiveData and close the loading overlay, while errors show a retry that calls refresh. refresh
 * only shows the overlay and asks the provider to refresh, so new items reach the screen through
 * the subscriptions made in loadWidgets. handleFragmentDestroy stops the updates and disposes the
 * provider.
 */
package com.evratia.android.app.coordinator.delegate.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.coordinator.Dismissible as WidgetsCallback
import app.practice.PracticeDefinition as MyGoalsEvent
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.ixlelor.IxleLorMvpView
import javax.inject.Inject
import widget.Widget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import viewmodel.LoadingViewUpdater

class MyGoalsContentViewModel @Inject constructor(
    private val eventRouter: AnalyticsTracker,
    private val contentProvider: IxleLorMvpView,
    private val loadingViewManager: LoadingViewManager
) : BaseAppViewModel(), LifecycleObserver, LoadingViewUpdater {

    companion object {
        private val TAG = MyGoalsContentViewModel::class.simpleName
    }

    /**
     * Satisfies LoadingViewUpdater with the injected manager, so show, dismiss and showError here
     * all act on that single instance.
     */
    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * While this is null, runPendingCallback does nothing; passing null to setWidgetsCallback
     * clears it.
     */
    private var widgetsCallback: WidgetsCallback? = null

    private val mutableWidgets = MutableLiveData<List<Widget>>()
    val widgets = mutableWidgets.asLiveData()

    private val mutableTitle = MutableLiveData<String>()
    private val title = mutableTitle.asLiveData()

    private val mutableLoadState = MutableLiveData<LoadingState>()
    private val loadState = mutableLoadState.asLiveData()

    // Runs after all state holders above are created
    init {
        initUpdates(viewModelScope)
    }

    fun refresh() {
        loadingHolder.show()
        contentProvider.refresh()
    }

    fun runPendingCallback() {
        widgetsCallback?.dismiss()
    }

    fun setWidgets(widgets: List<Widget>) {
        // LiveData.setValue must run on the main thread, so the item stream has to deliver its
        // values there.
        mutableWidgets.setValue(widgets)
    }

    fun setWidgetsCallback(callback: WidgetsCallback?) {
        widgetsCallback = callback
    }

    fun loadWidgets(lifecycleViewModelProvider: ViewModelHost) {
        eventRouter.trackEvent(MyGoalsEvent.PracticeVariantC())

        // Each call adds two more subscriptions to selection, so calling it twice delivers every
        // title and item update twice.
        contentProvider.observeTitle().subscribeObservable(
            onNext = { practiceTitle ->
                mutableTitle.setValue(practiceTitle)
            },
            onError = { error ->
                Log.e(TAG, "getTitle: ${error.message}")
            }
        ).addToLifecycle(selection)

        contentProvider.observeItems(lifecycleViewModelProvider).subscribeObservable(
            onNext = { widgets ->
                setWidgets(widgets)
                loadingHolder.dismiss()
            },
            onError = { error ->
                Log.e(TAG, "getWidgets: ${error.message}")
                loadingHolder.showError { refresh() }
                loadingHolder.dismiss()
            }
        ).addToLifecycle(selection)
    }

    fun handleFragmentDestroy() {
        cancelUpdates()
        contentProvider.dispose()
    }

    override fun setLoadingState(loadState: LoadingState) {
        // Stores the state in mutableLoadState; its loadState view is private, so only this class
        // can read it.
        mutableLoadState.setValue(loadState)
    }

}
