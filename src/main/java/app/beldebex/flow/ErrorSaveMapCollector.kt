/*
 * Converts each activity-info state into a save result without its data. For example, Loaded(info)
 * with fromContent false and category "Health" becomes Loaded(Pair(false, "Health")). Failures
 * keep their errors and Loading stays Loading.
 */
package app.beldebex.flow

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorSaveMapCollector<T>(
    private val downstream: FlowCollector<StateModel<Pair<Boolean, String>>>,
    private val fromContent: Boolean, private val category: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            when (val state = value as StateModel<ActivityInfoModel>) {
                is StateModel.Failure -> StateModel.Failure(state.errors)
                is StateModel.InvalidState ->
                    StateModel.Failure(state.errors.map { error -> error.message })
                is StateModel.Loaded -> StateModel.Loaded(Pair(fromContent, category))
                is StateModel.Loading -> StateModel.Loading()
            }
        )
    }
}
