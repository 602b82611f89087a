/*
 * Wraps a flow of raw content-by-name responses. Collecting it collects the upstream through a new
 * ContentByNameCollector, so the caller receives one FormResult per response, and nothing runs
 * until collect is called.
 */
package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.ContentByNameResponse
import com.evratia.android.api.GetContentByNameQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class ContentByNameFlow(
    private val upstream: Flow<ApolloResponse<GetContentByNameQuery.Data>>
) : Flow<FormResult<ContentByNameResponse>> {

    override suspend fun collect(collector: FlowCollector<FormResult<ContentByNameResponse>>) {
        upstream.collect(ContentByNameCollector(collector))
    }
}
