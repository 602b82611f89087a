package app.activity.repository

import app.activity2.ActivityInfoModel
import app.core.result.StateModel.Failure
import app.core.result.StateModel.Loaded
import kotlinx.coroutines.flow.FlowCollector

class UnlockActivityErrorMapper6 {
  // Builds the failure state from the error; it is not emitted to the collector.
  suspend fun invoke(collector: FlowCollector<Loaded<ActivityInfoModel>>, error: Throwable) {
    // A null error message falls back to the fixed text, so the list always holds exactly one
    // entry.
    Failure<ActivityInfoModel>(listOf(error.message ?: "Unknown error occurred"))
  }
}
