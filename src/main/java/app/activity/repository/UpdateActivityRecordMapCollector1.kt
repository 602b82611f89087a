/*
 * Wraps each RecordUpdatable in Loaded and emits it downstream, so the upstream source waits until
 * the downstream collector returns.
 */
package app.activity.repository

import app.activity2.RecordUpdatable
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.FlowCollector

class UpdateActivityRecordMapCollector1(private val downstream: FlowCollector<Loaded<RecordUpdatable>>) : FlowCollector<RecordUpdatable> {
  override suspend fun emit(value: RecordUpdatable) =
    downstream.emit(Loaded(value))
}
