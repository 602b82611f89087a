/*
 * Narrows a stream of activity states to only its loaded ones. Upstream items pass through an
 * anonymous collector that drops every other state.
 */
package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for unlock results.
 */
class ActivityUnlockFlow(
    private val upstream: Flow<StateModel<ActivityInfoModel>>
) : Flow<StateModel.Loaded<ActivityInfoModel>> {

    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<ActivityInfoModel>>) {
        upstream.collect(
            object : FlowCollector<StateModel<ActivityInfoModel>> {
                // The `is` check smart-casts value, so it can be emitted as a Loaded type; a
                // non-loaded state produces nothing and raises no error.
                override suspend fun emit(value: StateModel<ActivityInfoModel>) {
                    // Only loaded states are passed downstream
                    if (value is StateModel.Loaded) {
                        collector.emit(value)
                    }
                }
            }
        )
    }
}
