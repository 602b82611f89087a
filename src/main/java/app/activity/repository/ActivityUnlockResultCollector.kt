/*
 * Wraps each raw activity value from ActivityUnlockResultFlow into a loaded state and passes it
 * downstream.
 */
package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for ActivityUnlockResultFlow.
 */
class ActivityUnlockResultCollector<T>(
    private val downstream: FlowCollector<StateModel.Loaded<ActivityInfoModel>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is not checked against T, so any item that is not an ActivityInfoModel throws
        // ClassCastException.
        val result = value as ActivityInfoModel
        downstream.emit(StateModel.Loaded(result))
    }
}
