package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Each collect call collects source anew and emits one result per ApolloResponse item.
 */
class UpdateActivityFlow(private val source: Flow<ApolloResponse<*>>) : Flow<FormResult<ActivityModel>> {
    override suspend fun collect(collector: FlowCollector<FormResult<ActivityModel>>) =
        source.collect(UpdateActivityCollector(collector))
}
