package com.evratia.android.toolkit.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.result.StateModel

/**
 * Flow that emits whether the prescription status of the loaded content is resolved,
 * and <code>false</code> while no content is loaded.
 */
class LoadingStateFlow(
    private val source: Flow<StateModel<ToolkitViewModel.ToolkitContent>>
) : Flow<Boolean> {

    /**
     * Cold flow: each collect subscribes to source again through a new LoadingStateCollector and
     * caches nothing.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(LoadingStateCollector(collector))
}
