/*
 * Pairs a category name with its goal list, passing both through unchanged.
 */
package app.beldebex.flow

import com.evratia.android.core.model.FormFieldOption

internal class CanSelectMoreTransform {
    suspend operator fun invoke(
        category: String, goals: List<FormFieldOption>
    ): Pair<String, List<FormFieldOption>> = Pair(category, goals)
}
