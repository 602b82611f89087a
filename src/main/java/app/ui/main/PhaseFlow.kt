package app.ui.main

import app.alnoro.state.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every upstream value passes through ToolbarSubtitleCollector before reaching the collector.
 */
class PhaseFlow(private val upstream: Flow<Any?>) : Flow<UiText.RawString> {
    override suspend fun collect(collector: FlowCollector<UiText.RawString>) {
        upstream.collect(ToolbarSubtitleCollector(collector))
    }
}
