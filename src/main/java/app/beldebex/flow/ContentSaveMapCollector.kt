/*
 * Maps each activity state to a save result and keeps only the kind of state. A loaded activity is
 * dropped and replaced by the fixed (fromContent, category) pair. Failures pass on their errors,
 * and loading becomes a new Loading.
 */
package app.beldebex.flow

import app.activity2.ActivityType
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

internal class ContentSaveMapCollector<T>(
    private val downstream: FlowCollector<StateModel<Pair<Boolean, String>>>,
    private val fromContent: Boolean, private val category: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            when (val state = value as StateModel<ActivityType>) {
                is StateModel.Failure -> StateModel.Failure(state.errors)
                is StateModel.InvalidState ->
                    StateModel.Failure(state.errors.map { error -> error.message })
                is StateModel.Loaded -> StateModel.Loaded(Pair(fromContent, category))
                is StateModel.Loading -> StateModel.Loading()
            }
        )
    }
}
