package app.beldebex.flow

import androidx.lifecycle.asFlow
import com.evratia.android.core.model.FormFieldOption

/**
 * Converts customGoalsForCategory to a flow and hands list to mergeGoals.
 */
internal class SaveOptionsFlow(private val viewModel: GoalSelectViewModel) {
    suspend operator fun invoke(list: List<FormFieldOption>) =
        viewModel.customGoalsForCategory
            .asFlow().mergeGoals(list)
}
