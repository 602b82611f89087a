/*
 * Turns a flow of ConfigPayload into a flow of Loaded states by collecting the source with
 * FetchRecordsMapCollector6, keeping the source's emission order.
 */
package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchRecordsFlow6(private val source: Flow<ConfigPayload>) : Flow<Loaded<ConfigPayload>> {
  override suspend fun collect(collector: FlowCollector<Loaded<ConfigPayload>>) =
    source.collect(FetchRecordsMapCollector6(collector))
}
