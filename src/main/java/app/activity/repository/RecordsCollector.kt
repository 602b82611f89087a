package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for RecordsFlow.
 *
 * Emits each upstream value downstream as a loaded state.
 */
class RecordsCollector<T>(
    private val downstream: FlowCollector<StateModel.Loaded<ConfigPayload>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws for any non-ConfigPayload value, ending collection instead of skipping
        // it.
        val config = value as ConfigPayload
        downstream.emit(StateModel.Loaded(config))
    }
}
