package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import com.evratia.android.api.UnlockActivityMutation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

class UnlockActivityFlow(
    private val upstream: Flow<f_2<UnlockActivityMutation.Data>>
) : Flow<FormResult<ActivityModel>> {

    /**
     * Each upstream value produces exactly one FormResult; each collect call wraps the collector
     * in a new instance.
     */
    override suspend fun collect(collector: FlowCollector<FormResult<ActivityModel>>) {
        upstream.collect(UnlockActivityCollector(collector))
    }
}
