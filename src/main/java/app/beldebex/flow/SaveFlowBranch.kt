/*
 * Chooses how to persist a combined goal activity. True saves it, and false sends its JSON as a
 * payload to the update call. Both wrap the repository flow so that success yields (fromContent,
 * category).
 */
package app.beldebex.flow

import app.activity2.BeldeBexPayload
import app.core.result.StateModel
import goals.CombinedGoalActivityModel
import kotlinx.coroutines.flow.Flow

internal class SaveFlowBranch(
    private val viewModel: GoalSelectViewModel,
    private val activity: CombinedGoalActivityModel,
    private val category: String
) {
    suspend operator fun invoke(fromContent: Boolean?):
            Flow<StateModel<Pair<Boolean, String>>> = when (fromContent!!) {
        true ->  ContentSaveFlow(
            viewModel.repository.saveBeldeBex(activity),
            fromContent, category)
        false -> ErrorSaveFlow(
            viewModel.repository.updateBeldeBex(
                BeldeBexPayload(activity.toJson())),
            fromContent, category)
    }
}
