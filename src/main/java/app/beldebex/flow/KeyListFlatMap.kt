/*
 * Flat-map step that, for a given StateModel, forwards every list from a KeyListFlow driven by the
 * view model's categoryKey LiveData as a flow.
 */
package app.beldebex.flow

import androidx.lifecycle.asFlow
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class KeyListFlatMap(private val viewModel: GoalSelectViewModel) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, state: StateModel<*>) =
        flowCollector.emitAll(
            flow = KeyListFlow(
                upstream = viewModel.categoryKey.asFlow(),
                state = state
            )
        )
}
