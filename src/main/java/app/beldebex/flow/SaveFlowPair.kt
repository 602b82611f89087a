/*
 * Runs a save for one activity and category whenever the view model's fromContentAction LiveData
 * takes a new value, and leaves the repository call to SaveFlowBranch.
 */
package app.beldebex.flow

import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import goals.CombinedGoalActivityModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class SaveFlowPair(private val viewModel: GoalSelectViewModel) {
    suspend operator fun invoke(input: Pair<CombinedGoalActivityModel, String>) =
        input.let { (activity, category) ->
            viewModel.fromContentAction
                .distinctUntilChanged()
                .asFlow()
                .flatMapLatest { fromContent ->
                   SaveFlowBranch(
                       viewModel, activity, category
                   )(fromContent)
                }
        }
}
