/*
 * Receives each ActivityInfoModel from the source flow and suspends until the downstream collector
 * has accepted it wrapped in Loaded.
 */
package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.FlowCollector

class UpdateActivityMapCollector4(private val downstream: FlowCollector<Loaded<ActivityInfoModel>>) : FlowCollector<ActivityInfoModel> {
  override suspend fun emit(value: ActivityInfoModel) =
    downstream.emit(Loaded(value))
}
