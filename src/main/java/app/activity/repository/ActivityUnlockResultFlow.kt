/*
 * Exposes a plain stream of activity values as loaded states. Each collect call collects upstream
 * and routes every item through ActivityUnlockResultCollector.
 */
package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for unlocked activity results.
 */
class ActivityUnlockResultFlow(
    private val upstream: Flow<ActivityInfoModel>
) : Flow<StateModel.Loaded<ActivityInfoModel>> {

    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<ActivityInfoModel>>) {
        upstream.collect(ActivityUnlockResultCollector(collector))
    }
}
