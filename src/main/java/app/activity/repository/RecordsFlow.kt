package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for fetched records.
 *
 * Wraps each upstream value into a loaded state.
 */
class RecordsFlow(
    private val upstream: Flow<ConfigPayload>
) : Flow<StateModel.Loaded<ConfigPayload>> {

    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<ConfigPayload>>) {
        // Each collection gets a new collector; upstream exceptions are not caught and reach the
        // caller.
        upstream.collect(RecordsCollector(collector))
    }
}
