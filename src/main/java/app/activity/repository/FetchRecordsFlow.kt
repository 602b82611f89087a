/*
 * Adapts an untyped source flow into StateModel.Loaded<ConfigPayload> values, with the inner
 * collector wrapping each element as it arrives.
 */
package app.activity.repository

import app.core.result.StateModel
import app.activity2.ConfigPayload
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchRecordsFlow(private val source: Flow<Any?>) : Flow<StateModel.Loaded<ConfigPayload>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<ConfigPayload>>) {
        // Each collect call collects source again through a new wrapper, and elements pass on in
        // source order.
        source.collect(FetchRecordsCollector(collector))
    }

    private inner class FetchRecordsCollector<T>(private val collector: FlowCollector<StateModel.Loaded<ConfigPayload>>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws for any element that is not a ConfigPayload, null included, which ends the
            // collection; otherwise it smart-casts value for Loaded below.
            value as ConfigPayload
            collector.emit(
                StateModel.Loaded(
                    value
                )
            )
        }
    }
}
