package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error mapper for unlock operations.
 */
class UnlockActivityRecoveryMapper {
    /**
     * The errors list always has one entry; a null message is replaced by fallback text.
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
