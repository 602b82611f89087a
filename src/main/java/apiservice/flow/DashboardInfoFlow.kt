/*
 * Wraps a flow of raw dashboard responses. Collecting it runs the upstream through a new
 * DashboardInfoCollector, so the caller's collector gets one FormResult per response only once
 * collection starts.
 */
package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.DashboardInfoResponse
import com.evratia.android.api.GetDashboardInfoQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class DashboardInfoFlow(
    private val upstream: Flow<ApolloResponse<GetDashboardInfoQuery.Data>>
) : Flow<FormResult<DashboardInfoResponse>> {

    override suspend fun collect(collector: FlowCollector<FormResult<DashboardInfoResponse>>) {
        upstream.collect(DashboardInfoCollector(collector))
    }
}
