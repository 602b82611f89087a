/*
 * Converts a stream of activity states into BelvotiaActivityInfoModel states by handing every
 * upstream item to BelvotiaActivityCollector.
 */
package app.activity.repository

import app.activity.ActivityModel
import app.core.result.StateModel
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for BelvotiaActivityInfoModel.
 *
 * Transforms upstream ActivityModel into typed BelvotiaActivityInfoModel state flow.
 */
class BelvotiaActivityFlow(
    private val upstream: Flow<StateModel<ActivityModel>>
) : Flow<StateModel<BelvotiaActivityInfoModel>> {

    override suspend fun collect(collector: FlowCollector<StateModel<BelvotiaActivityInfoModel>>) {
        // Each upstream item yields exactly one state. Any non-loaded input, or one that cannot be
        // composed, becomes a Failure with a fixed message instead of being dropped.
        upstream.collect(BelvotiaActivityCollector(collector))
    }
}
