package apiservice.flow

import app.activity.ActivityRecordUpdateModel
import app.core.result.FormResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Collecting this collects source anew and emits one result per ApolloResponse item it produces.
 */
class UpdateActivityRecordFlow(private val source: Flow<ApolloResponse<*>>) : Flow<FormResult<ActivityRecordUpdateModel>> {
    override suspend fun collect(collector: FlowCollector<FormResult<ActivityRecordUpdateModel>>) =
        source.collect(UpdateActivityRecordCollector(collector))
}
