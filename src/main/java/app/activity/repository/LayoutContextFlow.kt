/*
 * Presents a plain LayoutContext stream as loaded states only. It collects upstream through
 * LayoutContextCollector on each collect call.
 */
package app.activity.repository

import app.core.result.StateModel
import app.layout.context.LayoutContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LayoutContextFlow(
    private val upstream: Flow<LayoutContext>
) : Flow<StateModel.Loaded<LayoutContext>> {

    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<LayoutContext>>) {
        upstream.collect(LayoutContextCollector(collector))
    }
}
