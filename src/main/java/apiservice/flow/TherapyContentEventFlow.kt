package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.TherapyContentEventResponse
import com.evratia.android.api.CreateTherapyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

class TherapyContentEventFlow(
    private val upstream: Flow<f_2<CreateTherapyEvent.Data>>
) : Flow<FormResult<TherapyContentEventResponse>> {

    /**
     * Wraps the collector so every upstream value becomes exactly one FormResult before it reaches
     * the collector.
     */
    override suspend fun collect(collector: FlowCollector<FormResult<TherapyContentEventResponse>>) {
        upstream.collect(TherapyContentEventCollector(collector))
    }
}
