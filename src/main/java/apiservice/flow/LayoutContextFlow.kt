package apiservice.flow

import app.core.result.FormResult
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Each collect call starts a new collection of source and emits one result for every ApolloResponse item.
 */
class LayoutContextFlow(private val source: Flow<ApolloResponse<*>>) : Flow<FormResult<LayoutContextResponse>> {
    override suspend fun collect(collector: FlowCollector<FormResult<LayoutContextResponse>>) =
        source.collect(
            LayoutContextCollector(collector),
        )
}
