/*
 * Maps each category key to the goalOptionList of the category with that name in the loaded
 * BeldeBexModel, or to an empty list.
 */
package app.beldebex.flow

import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.FlowCollector

class PredefinedGoalsCollector<T>(
    private val collector: FlowCollector<List<FormFieldOption>>,
    private val state: StateModel<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = value.let { key ->
        val content = ((state as? StateModel.Loaded<*>)?.data as BeldeBexModel?)?.content
        (content?.categories?.find { it.name == key as String }
            ?.goalOptionList
            ?: emptyList<FormFieldOption>())
            .let { collector.emit(it) }
    }
}
