package apiservice.flow

import app.activity.ActivityRecordUpdateModel
import app.core.result.FormResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

/**
 * Collecting this collects source anew and emits one result per f_2 item it produces.
 */
class UpdateActivityRecordFlow(private val source: Flow<f_2<*>>) : Flow<FormResult<ActivityRecordUpdateModel>> {
    override suspend fun collect(collector: FlowCollector<FormResult<ActivityRecordUpdateModel>>) =
        source.collect(UpdateActivityRecordCollector(collector))
}
