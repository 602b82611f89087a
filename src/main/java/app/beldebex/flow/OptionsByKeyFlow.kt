/*
 * Turns a flow of category keys into a flow of goal option lists by collecting upstream through a
 * new OptionsByKeyCollector on each collection.
 */
package app.beldebex.flow

import com.evratia.android.core.model.FormFieldOption
import goals.CategorizedGoals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionsByKeyFlow(
    private val upstream: Flow<String>,
    private val categories: CategorizedGoals
) : Flow<List<FormFieldOption>> {
    override suspend fun collect(
        collector: FlowCollector<List<FormFieldOption>>
    ) = upstream.collect(OptionsByKeyCollector(collector, categories))
}
