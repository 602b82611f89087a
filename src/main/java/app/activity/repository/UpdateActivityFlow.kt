/*
 * Presents a flow of ActivityInfoModel as Loaded states; each collect call collects the source
 * anew through UpdateActivityMapCollector4, which wraps every emitted value.
 */
package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateActivityFlow(private val source: Flow<ActivityInfoModel>) : Flow<Loaded<ActivityInfoModel>> {
  override suspend fun collect(collector: FlowCollector<Loaded<ActivityInfoModel>>) =
    source.collect(UpdateActivityMapCollector4(collector))
}
