/*
 * Sits between a ConfigPayload source and a Loaded collector, wrapping each value before passing
 * it on, with nothing buffered or dropped.
 */
package app.activity.repository

import app.activity2.ConfigPayload
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.FlowCollector

class FetchRecordsMapCollector7(private val downstream: FlowCollector<Loaded<ConfigPayload>>) : FlowCollector<ConfigPayload> {
  override suspend fun emit(value: ConfigPayload) =
    downstream.emit(Loaded(value))
}
