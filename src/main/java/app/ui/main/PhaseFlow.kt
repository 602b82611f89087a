/*
 * Derives a toolbar subtitle from upstream values and emits one RawString for each value.
 */
package app.ui.main

import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.alnoro.state.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhaseFlow(private val upstream: Flow<Any?>) : Flow<UiText.RawString> {
    override suspend fun collect(collector: FlowCollector<UiText.RawString>) {
        upstream.collect(ToolbarSubtitleCollector(collector))
    }

    /**
     * Reads a (FragmentDestination, ToolbarConfig) pair: only Home shows the config's subtitle,
     * every other destination an empty one.
     */
    class ToolbarSubtitleCollector(private val downstream: FlowCollector<UiText.RawString>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value that is not a Pair, null included, throws ClassCastException here and ends
            // collection.
            val (fragmentType, config) = value as Pair<*, *>
            // If the second element is not a ToolbarConfig, subtitle is null, so Home also gets an
            // empty string.
            val subtitle = (config as? ToolbarConfig)?.subTitle
            downstream.emit(
                UiText.RawString(if (fragmentType == FragmentDestination.Home) subtitle.orEmpty() else "")
            )
        }
    }
}
