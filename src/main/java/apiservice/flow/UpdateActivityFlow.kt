package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

/**
 * Each collect call collects source anew and emits one result per f_2 item.
 */
class UpdateActivityFlow(private val source: Flow<f_2<*>>) : Flow<FormResult<ActivityModel>> {
    override suspend fun collect(collector: FlowCollector<FormResult<ActivityModel>>) =
        source.collect(UpdateActivityCollector(collector))
}
