package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.JourneyMapResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Every collect call collects source again and emits exactly one result per ApolloResponse item.
 */
class JourneyMapInfoFlow(private val source: Flow<ApolloResponse<*>>) : Flow<FormResult<JourneyMapResponse>> {
    override suspend fun collect(collector: FlowCollector<FormResult<JourneyMapResponse>>) =
        source.collect(JourneyMapInfoCollector(collector))
}
