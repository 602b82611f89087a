package apiservice.flow

import app.core.result.FormResult
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

/**
 * Each collect call starts a new collection of source and emits one result for every f_2 item.
 */
class LayoutContextFlow(private val source: Flow<f_2<*>>) : Flow<FormResult<LayoutContextResponse>> {
    override suspend fun collect(collector: FlowCollector<FormResult<LayoutContextResponse>>) =
        source.collect(
            LayoutContextCollector(collector),
        )
}
