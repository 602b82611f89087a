/*
 * Exposes a ConfigPayload stream as loaded states. Each collect call collects upstream once and
 * forwards items, in order, through RecordsAlternateCollector.
 */
package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordsAlternateFlow(
    private val upstream: Flow<ConfigPayload>
) : Flow<StateModel.Loaded<ConfigPayload>> {

    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<ConfigPayload>>) {
        upstream.collect(RecordsAlternateCollector(collector))
    }
}
