package app.ui.main

import toolbar.ToolbarCustomView as CustomViewType
import app.alnoro.model.ToolbarConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow adapter emitting only the customViewType of each upstream ToolbarConfig.
 */
class ActivityFlowMapper(private val source: Flow<ToolbarConfig?>) : Flow<CustomViewType?> {
    override suspend fun collect(collector: FlowCollector<CustomViewType?>) {
        source.collect(FlowMapCollector(collector))
    }

    private class FlowMapCollector<T>(private val collector: FlowCollector<CustomViewType?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each upstream value must be a non-null ToolbarConfig, or this cast throws.
            collector.emit((value as ToolbarConfig).customViewType)
        }
    }
}
