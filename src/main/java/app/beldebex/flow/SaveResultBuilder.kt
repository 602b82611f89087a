/*
 * Builds the combined goal activity to save for one category from the current selection and custom
 * options, merged with what is already saved, and returns it paired with that category.
 */
package app.beldebex.flow

import com.evratia.android.core.model.FormFieldOption
import goals.CategorizedGoals
import goals.CombinedGoalActivityModel

internal class SaveResultBuilder {
    suspend operator fun invoke(
        category: String,
        selectedGoals: List<FormFieldOption>,
        savedGoalsToTrack: CategorizedGoals,
        savedCustomGoals: CategorizedGoals,
        customGoalOptions: List<FormFieldOption>
    ): Pair<CombinedGoalActivityModel, String> {

        // Goals of the current category are combined with the ones already saved for it
        val model = CombinedGoalActivityModel(
            title = "",
            previousGoalCount = 0,
            customGoals = CategorizedGoals(mapOf(category to customGoalOptions), null),
            goalsToTrack = CategorizedGoals(mapOf(category to selectedGoals), null).apply {
                mergeCategories(category, savedGoalsToTrack)
            })
            .apply { customGoals.mergeCategories(category, savedCustomGoals) }
        // The category travels with the model because SaveFlowPair destructures this pair as
        // (activity, category).
        return Pair(model, category)
    }
}
