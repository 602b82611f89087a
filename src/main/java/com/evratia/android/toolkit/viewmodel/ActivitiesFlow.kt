/*
 * Each collect wraps the caller's collector in a fresh ActivitiesCollector, so every subscriber
 * gets one activity list for each state the source emits.
 */
package com.evratia.android.toolkit.viewmodel

import app.activity.ActivityModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivitiesFlow (
    private val source: Flow<StateModel<ToolkitViewModel.ToolkitContent>>
) : Flow<List<ActivityModel>> {

    override suspend fun collect(collector: FlowCollector<List<ActivityModel>>) =
        source.collect(ActivitiesCollector(collector))
}
