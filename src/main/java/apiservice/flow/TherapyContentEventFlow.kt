/*
 * Adapts a flow of raw create-therapy-event responses into FormResult values. Each collect call
 * wraps the caller's collector in a new TherapyContentEventCollector and collects the upstream
 * through it, one result per response.
 */
package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.TherapyContentEventResponse
import com.evratia.android.api.CreateTherapyEventMutation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class TherapyContentEventFlow(
    private val upstream: Flow<ApolloResponse<CreateTherapyEventMutation.CreateTherapyEventData>>
) : Flow<FormResult<TherapyContentEventResponse>> {

    override suspend fun collect(collector: FlowCollector<FormResult<TherapyContentEventResponse>>) {
        upstream.collect(TherapyContentEventCollector(collector))
    }
}
