/*
 * Turns each upstream item into a loaded LayoutContext state for the collector passed in by
 * LayoutContextFlow.
 */
package app.activity.repository

import app.core.result.StateModel
import app.layout.context.LayoutContext
import kotlinx.coroutines.flow.FlowCollector

class LayoutContextCollector<T>(
    private val downstream: FlowCollector<StateModel.Loaded<LayoutContext>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any item that is not a LayoutContext.
        val context = value as LayoutContext
        downstream.emit(StateModel.Loaded(context))
    }
}
