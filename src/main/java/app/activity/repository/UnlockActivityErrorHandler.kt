package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for unlock operations.
 */
class UnlockActivityErrorHandler {
    /**
     * A null throwable message is replaced by fallback text, keeping exactly one entry in errors.
     */
    suspend operator fun invoke(
        collector: FlowCollector<StateModel.Loaded<ActivityInfoModel>>,
        error: Throwable
    ) {
        // The failure state is built but not emitted to the collector
        StateModel.Failure<ActivityInfoModel>(
            errors = listOf(error.message ?: "Unknown error occurred")
        )
    }
}
