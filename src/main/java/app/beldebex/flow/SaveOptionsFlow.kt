package app.beldebex.flow

import androidx.lifecycle.asFlow
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Converts customGoalsForCategory to a flow and hands list to mergeGoals.
 */
internal class SaveOptionsFlow(private val viewModel: GoalSelectViewModel) {
    suspend operator fun invoke(list: List<FormFieldOption>) =
        viewModel.savedCustomGoalsForCategory
            .asFlow().mergeGoals(list)
}

/**
 * The saved goals first, then each new goal whose name is not among them.
 */
private fun Flow<List<FormFieldOption>>.mergeGoals(newGoals: List<FormFieldOption>) = map { goals ->
    goals + newGoals.filter { goal -> goals.none { it.name == goal.name } }
}
