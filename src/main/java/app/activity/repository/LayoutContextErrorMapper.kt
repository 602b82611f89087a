package app.activity.repository

import app.core.result.StateModel
import app.layout.context.LayoutContext
import kotlinx.coroutines.flow.FlowCollector

class LayoutContextErrorMapper {
    /**
     * Null messages fall back to fixed text, so the errors list always has one entry.
     */
    suspend operator fun invoke(
        collector: FlowCollector<StateModel.Loaded<LayoutContext>>,
        error: Throwable
    ) {
        // The failure state is built but not emitted to the collector
        StateModel.Failure<LayoutContext>(
            errors = listOf(error.message ?: "Unknown error occurred")
        )
    }
}
