/*
 * Turns a stream of state models into the goals to track that they carry, emitting an empty
 * CategorizedGoals whenever the state is not a loaded model.
 */
package app.beldebex.flow

import app.core.result.StateModel
import goals.CategorizedGoals
import goals.CombinedGoalActivityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondaryStateFlow(
    private val source: Flow<StateModel<*>>
) : Flow<CategorizedGoals> {
    override suspend fun collect(collector: FlowCollector<CategorizedGoals>) {
        source.collect(SecondaryStateCollector(collector))
    }

    private class SecondaryStateCollector(
        private val downstream: FlowCollector<CategorizedGoals>
    ) : FlowCollector<StateModel<*>> {
        override suspend fun emit(value: StateModel<*>) {
            // Any state other than Loaded gives null here, so downstream still receives one value
            // for every upstream emission.
            val loaded = value as? StateModel.Loaded<*>
            // Loaded data must be a CombinedGoalActivityModel or null, since any other type fails
            // this cast with an exception.
            val model = loaded?.data as CombinedGoalActivityModel?
            val goals = model?.goalsToTrack ?: CategorizedGoals(emptyMap(), null)
            downstream.emit(goals)
        }
    }
}
