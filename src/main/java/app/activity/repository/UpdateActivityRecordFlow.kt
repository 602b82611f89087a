/*
 * Converts a flow of RecordUpdatable into Loaded states by collecting the source with
 * UpdateActivityRecordMapCollector1 on every collect call, in the source's order.
 */
package app.activity.repository

import app.activity2.RecordUpdatable
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateActivityRecordFlow(private val source: Flow<RecordUpdatable>) : Flow<Loaded<RecordUpdatable>> {
  override suspend fun collect(collector: FlowCollector<Loaded<RecordUpdatable>>) =
    source.collect(UpdateActivityRecordMapCollector1(collector))
}
