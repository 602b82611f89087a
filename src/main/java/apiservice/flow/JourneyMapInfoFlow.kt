package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.JourneyMapResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

/**
 * Every collect call collects source again and emits exactly one result per f_2 item.
 */
class JourneyMapInfoFlow(private val source: Flow<f_2<*>>) : Flow<FormResult<JourneyMapResponse>> {
    override suspend fun collect(collector: FlowCollector<FormResult<JourneyMapResponse>>) =
        source.collect(JourneyMapInfoCollector(collector))
}
