/*
 * Turns category keys into option lists by collecting upstream through a PredefinedGoalsCollector
 * bound to the StateModel given at construction.
 */
package app.beldebex.flow

import app.core.result.StateModel
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PredefinedGoalsFlow(
    private val upstream: Flow<String>,
    private val state: StateModel<*>
) : Flow<List<FormFieldOption>> {
    override suspend fun collect(
        collector: FlowCollector<List<FormFieldOption>>
    ) = upstream.collect(PredefinedGoalsCollector(collector, state))
}
