/*
 * Feeds a screen listing all rows from IxleLorListSource. load records an analytics event and
 * publishes click params whose close action reaches the registered RowListener. It then maps each
 * emitted item list into row params exposed through rows. Because the listener is read only when a
 * close click happens, setListener can run before or after load.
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
import app.ixlelor.IxleLorListSource
import app.ixlelor.RowItemModel
import app.reminder.ReminderActivityAllParams
import app.reminder.ReminderActivityItemRowParams
import app.coordinator.RowListener
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import javax.inject.Inject

class IxleLorAllViewModel @Inject constructor(private val eventRouter: AnalyticsTracker, private val contentProvider: IxleLorListSource) :
    BaseAppViewModel(), LifecycleObserver {

    companion object {
        private val TAG = IxleLorAllViewModel::class.simpleName
    }

    /**
     * Set once per load call, so observers get a fresh params object each time load runs.
     */
    private val mutableEvent = MutableLiveData<ReminderActivityAllParams>()

    val event: LiveData<ReminderActivityAllParams> = mutableEvent.asLiveData()
    private val mutableRows = MutableLiveData<List<ReminderActivityItemRowParams>>()

    val rows: LiveData<List<ReminderActivityItemRowParams>> = mutableRows.asLiveData()

    /**
     * Kept until it is replaced, and while it is null, notifyListener does nothing.
     */
    private var listener: RowListener? = null


    fun notifyListener() {
        listener?.onClose()
    }

    fun refresh() {
        contentProvider.refresh()
    }

    fun setListener(listener: RowListener?) {
        this.listener = listener
    }

    fun load() {
        // Tracked on every call, so calling load twice records the event twice and also adds a
        // second item subscription.
        eventRouter.trackEvent(PracticeDefinition.PracticeVariantB())

        mutableEvent.setValue(
                ReminderActivityAllParams(
                        onClickClose = { notifyListener() }
                )
        )
        // Each emission replaces the whole row list. The boolean is true for every row except the
        // last, so three items give true, true, false, and an empty list gives no rows. Errors are
        // only logged, which leaves rows at its previous value. The subscription is tied to the
        // inherited selection.
        contentProvider.getItems().subscribeObservable({ rowModelList: List<RowItemModel> ->
            mutableRows.setValue(rowModelList.mapIndexed { index, rowModel ->
                ReminderActivityItemRowParams(rowModel.title, index < rowModelList.size - 1,
                        onClickRow = {
                        }
                )
            })


        }, { Log.e(TAG, it.stackTraceToString()) }).addToLifecycle(selection)
    }


}
