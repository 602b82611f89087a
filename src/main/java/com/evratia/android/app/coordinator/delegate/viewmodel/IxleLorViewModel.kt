/*
 * Drives a screen made of a header, a list of rows and a footer, all built from two streams of
 * IxleLorSource. load subscribes to the header stream, and every header emission also publishes
 * the footer. It also subscribes to the item stream, which replaces the row list on each emission.
 * Both subscriptions are tied to the inherited selection, and their errors are only logged. Clicks
 * reach the NavigationListener through onRetryRequested, onAddClicked and onFooterClicked, and
 * each of these does nothing while no listener is set.
 */
package com.evratia.android.app.coordinator.delegate.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import app.analytics.AnalyticsTracker
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.practice.PracticeDefinition
import app.ixlelor.IxleLorHeaderModel
import app.ixlelor.IxleLorSource
import app.ixlelor.RowItemModel
import app.reminder.ReminderActivityHeaderParams
import app.reminder.ReminderActivityItemRowParams
import app.reminder.ReminderActivityTitleRowParams
import app.alnoro.listener.NavigationListener
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import javax.inject.Inject

class IxleLorViewModel @Inject constructor(private val contentProvider: IxleLorSource,private val eventRouter: AnalyticsTracker) : BaseAppViewModel(), LifecycleObserver {

    companion object {
        private val TAG = IxleLorViewModel::class.simpleName
    }
    private val mutableHeader = MutableLiveData<ReminderActivityHeaderParams>()

    val header: LiveData<ReminderActivityHeaderParams> = mutableHeader.asLiveData()

    private val mutableFooter = MutableLiveData<ReminderActivityTitleRowParams>()

    val footer: LiveData<ReminderActivityTitleRowParams> = mutableFooter.asLiveData()

    private val mutableRows = MutableLiveData<List<ReminderActivityItemRowParams>>()

    val rows: LiveData<List<ReminderActivityItemRowParams>> = mutableRows.asLiveData()

    /**
     * Read when a click happens, so it can be set before or after load.
     */
    private var listener: NavigationListener? = null

    /**
     * Reached from the header's goals action, and it closes through the listener.
     */
    private fun onRetryRequested() {
        listener?.onClose()
    }

    fun onAddClicked() {
        // Tracked before navigating, so the event is recorded even when no listener is set.
        eventRouter.trackEvent(PracticeDefinition.PracticeVariantD())
        listener?.onNext()
    }

    fun refresh() {
        contentProvider.refresh()
    }

    fun onFooterClicked() {
        listener?.onBack()
    }

    fun setListener(listener : NavigationListener?) {
        this.listener = listener;
    }

    fun load() {
        // The footer is set inside this callback, so it stays empty until the first header
        // emission. The header's close action calls onAddClicked, which tracks an event and calls
        // onNext, and its goals action calls onRetryRequested.
        contentProvider.getHeaderModel().subscribeObservable({ headerModel: IxleLorHeaderModel ->
            mutableHeader.setValue(ReminderActivityHeaderParams(
                headerModel.title, headerModel.description,
                headerModel.imageGoalResource,
                headerModel.showMyGoalButton,
                onClickGoalsCta = { onRetryRequested() },
                onClickClose = { onAddClicked() }
            ))

            mutableFooter.setValue(ReminderActivityTitleRowParams(onClickSeeAllCta = { onFooterClicked() }))
        }, { Log.e(TAG, it.stackTraceToString()) }).addToLifecycle(selection)

        // The boolean is true for every row except the last, so two items give true then false. An
        // empty emission clears the list.
        contentProvider.getItems().subscribeObservable({ rowModelList: List<RowItemModel> ->
            mutableRows.setValue(rowModelList.mapIndexed { index, rowModel ->
                ReminderActivityItemRowParams(rowModel.title, index < rowModelList.size-1,
                    onClickRow = {

                    }
                )
            })


        }, { Log.e(TAG, it.stackTraceToString()) }).addToLifecycle(selection)
    }


}
