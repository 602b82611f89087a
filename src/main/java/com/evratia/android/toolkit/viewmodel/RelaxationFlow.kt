/*
 * Each collect wraps the caller's collector in a new RelaxationCollector, so every subscriber gets
 * one relaxation list for each state the source emits.
 */
package com.evratia.android.toolkit.viewmodel

import app.core.result.StateModel
import app.resource.ResourceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RelaxationFlow (
    private val source: Flow<StateModel<ToolkitViewModel.ToolkitContent>>
) : Flow<List<ResourceItem>> {

    override suspend fun collect(collector: FlowCollector<List<ResourceItem>>) =
        source.collect(RelaxationCollector(collector))
}
