/*
 * Maps each emitted category name to that category's sample goals, read from a state fixed at
 * construction. A non-loaded state or an unknown name emits an empty list.
 */
package app.beldebex.flow

import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.FlowCollector

internal class ExampleGoalsCollector(
    private val downstream: FlowCollector<List<String>>,
    private val state: StateModel<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(((state as? StateModel.Loaded<*>)?.data as BeldeBexModel?)
            ?.content?.categories
            ?.find { it.name == value }
            ?.sampleGoalList.orEmpty())
    }
}
