/*
 * Flat-map step that takes a (category, options) pair and forwards every value of a
 * CanSelectMoreFlow built from that pair and the view model's goalsFlow.
 */
package app.beldebex.flow

import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CategoryGoalsFlatMap(private val viewModel: GoalSelectViewModel) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<Any?>,
        upstreamValue: Pair<String, List<FormFieldOption>>
    ) = upstreamValue.let { (category, optionList) ->
        flowCollector.emitAll(
            CanSelectMoreFlow(
                upstream = viewModel.goalsFlow,
                goals = optionList,
                categoryName = category
            )
        )
    }
}
