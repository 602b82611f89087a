/*
 * Looks up each incoming category key in CategorizedGoals and emits the resulting option list
 * downstream; a value that is not a String fails the cast.
 */
package app.beldebex.flow

import com.evratia.android.core.model.FormFieldOption
import goals.CategorizedGoals
import kotlinx.coroutines.flow.FlowCollector

class OptionsByKeyCollector<T>(
    private val collector: FlowCollector<List<FormFieldOption>>,
    private val categories: CategorizedGoals
) : FlowCollector<T> {
    override suspend fun emit(value: T) = value.let { key ->
        val goals = categories.getGoalsForCategory(key as String)
        collector.emit(goals)
    }
}
