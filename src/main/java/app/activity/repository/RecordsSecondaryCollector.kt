/*
 * Wraps every ConfigPayload from RecordsSecondaryFlow into a loaded state. An item of any other
 * type fails the cast with ClassCastException.
 */
package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

class RecordsSecondaryCollector<T>(
    private val downstream: FlowCollector<StateModel.Loaded<ConfigPayload>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val config = value as ConfigPayload
        downstream.emit(StateModel.Loaded(config))
    }
}
