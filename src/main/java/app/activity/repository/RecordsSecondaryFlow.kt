/*
 * Presents a ConfigPayload stream as loaded states. Each collect call runs upstream and passes
 * every item through RecordsSecondaryCollector in order.
 */
package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordsSecondaryFlow(
    private val upstream: Flow<ConfigPayload>
) : Flow<StateModel.Loaded<ConfigPayload>> {

    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<ConfigPayload>>) {
        upstream.collect(RecordsSecondaryCollector(collector))
    }
}
