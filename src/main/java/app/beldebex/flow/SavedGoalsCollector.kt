/*
 * Emits, for each incoming category key, the option list CategorizedGoals returns for it; the key
 * must be a String or the cast fails.
 */
package app.beldebex.flow

import com.evratia.android.core.model.FormFieldOption
import goals.CategorizedGoals
import kotlinx.coroutines.flow.FlowCollector

class SavedGoalsCollector<T>(
    private val collector: FlowCollector<List<FormFieldOption>>,
    private val categories: CategorizedGoals
) : FlowCollector<T> {
    override suspend fun emit(value: T) = value.let { key ->
        val goals = categories.getGoalsForCategory(key as String)
        collector.emit(goals)
    }
}
