/*
 * Wraps a flow of raw unlock-activity responses. Collecting it collects the upstream through a new
 * UnlockActivityCollector, so the caller gets one FormResult per response.
 */
package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import com.evratia.android.api.UnlockActivityMutation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class UnlockActivityFlow(
    private val upstream: Flow<ApolloResponse<UnlockActivityMutation.Data>>
) : Flow<FormResult<ActivityModel>> {

    override suspend fun collect(collector: FlowCollector<FormResult<ActivityModel>>) {
        upstream.collect(UnlockActivityCollector(collector))
    }
}
