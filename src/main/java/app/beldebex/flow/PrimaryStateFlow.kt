/*
 * Turns a stream of state models into the custom goals they carry, emitting an empty
 * CategorizedGoals whenever the state is not a loaded model.
 */
package app.beldebex.flow

import app.core.result.StateModel
import goals.CategorizedGoals
import goals.CombinedGoalActivityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryStateFlow(
    private val source: Flow<StateModel<*>>
) : Flow<CategorizedGoals> {
    override suspend fun collect(collector: FlowCollector<CategorizedGoals>) {
        source.collect(PrimaryStateCollector(collector))
    }

    private class PrimaryStateCollector(
        private val downstream: FlowCollector<CategorizedGoals>
    ) : FlowCollector<StateModel<*>> {
        override suspend fun emit(value: StateModel<*>) {
            // Loading and error states fail this safe cast and fall through to the empty default.
            val loaded = value as? StateModel.Loaded<*>
            // Loaded data must be a CombinedGoalActivityModel or null, since any other type fails
            // this cast with an exception.
            val model = loaded?.data as CombinedGoalActivityModel?
            val goals = model?.customGoals ?: CategorizedGoals(emptyMap(), null)
            downstream.emit(goals)
        }
    }
}
