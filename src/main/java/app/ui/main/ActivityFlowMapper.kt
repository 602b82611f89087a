package app.ui.main

import app.alnoro.model.ToolbarConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import toolbar.ToolbarCustomView as ToolbarContent

/**
 * Flow adapter emitting only the customViewType of each upstream ToolbarConfig.
 */
class ActivityFlowMapper(private val source: Flow<ToolbarConfig?>) : Flow<ToolbarContent?> {
    override suspend fun collect(collector: FlowCollector<ToolbarContent?>) {
        source.collect(FlowMapCollector(collector))
    }

    private class FlowMapCollector<T>(private val collector: FlowCollector<ToolbarContent?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each upstream value is a ToolbarConfig or null; null maps to a null view type.
            collector.emit((value as ToolbarConfig?)?.customViewType)
        }
    }
}
