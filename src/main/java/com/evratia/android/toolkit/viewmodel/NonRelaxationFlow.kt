/*
 * Each collect wraps the caller's collector in a new NonRelaxationCollector, so every subscriber
 * gets one filtered list for each state the source emits.
 */
package com.evratia.android.toolkit.viewmodel

import app.core.result.StateModel
import app.resource.ResourceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonRelaxationFlow (
    private val source: Flow<StateModel<ToolkitViewModel.ToolkitContent>>
) : Flow<List<ResourceItem>> {

    override suspend fun collect(collector: FlowCollector<List<ResourceItem>>) =
        source.collect(NonRelaxationCollector(collector))
}
