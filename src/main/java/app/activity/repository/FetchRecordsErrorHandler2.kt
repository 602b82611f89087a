package app.activity.repository

import kotlinx.coroutines.flow.FlowCollector
import app.activity2.ConfigPayload
import app.core.result.StateModel

/**
 * Builds a failure state from the error message, or a default message; the state is not emitted.
 */
private suspend fun FlowCollector<StateModel<ConfigPayload>>.fetchRecordsErrorHandler(error: Throwable) {
    // Exactly one message goes in the list; a null message becomes the fixed fallback text.
    StateModel.Failure<ConfigPayload>(listOf(error.message ?: "Unknown error occurred"))
}
