package app.activity.repository

import kotlinx.coroutines.flow.FlowCollector
import app.activity2.RecordUpdatable
import app.core.result.StateModel

/**
 * Builds a failure state from the error message, or a default message; the state is not emitted.
 */
private suspend fun FlowCollector<StateModel<RecordUpdatable>>.updateActivityRecordErrorHandler(error: Throwable) {
    // A single-entry list; the fallback text replaces the message only when it is null.
    StateModel.Failure<RecordUpdatable>(listOf(error.message ?: "Unknown error occurred"))
}
