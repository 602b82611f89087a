/*
 * Turns each (selected category name, StateModel) pair into the title of the category with that
 * name, emitting an empty string when no category matches.
 */
package app.beldebex.flow

import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

class CategoryDescriptionCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        (value as Pair<String, StateModel<*>>).let { (selected, state) ->
            val content =
                ((state as? StateModel.Loaded<*>)?.data as BeldeBexModel?)?.content
            val category =
                content?.categories?.find { it.name == selected }
            collector.emit(category?.title ?: "")
        }
    }
}
