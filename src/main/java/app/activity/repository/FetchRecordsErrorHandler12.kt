/*
 * Turns a caught Throwable into a single StateModel.Failure for a ConfigPayload flow collector.
 */
package app.activity.repository

import app.core.result.StateModel
import app.activity2.ConfigPayload
import kotlinx.coroutines.flow.FlowCollector

class FetchRecordsErrorHandler12() {

    // The failure result is emitted to the collector.
    suspend operator fun invoke(
        collector: FlowCollector<StateModel<ConfigPayload>>,
        error: Throwable
    ) {
        // A null message becomes the fixed fallback text, so the list always holds exactly one
        // entry.
        collector.emit(StateModel.Failure<ConfigPayload>(
           listOf(error.message ?: "Unknown error occurred")
        ))
    }
}
