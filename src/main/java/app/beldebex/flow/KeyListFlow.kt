/*
 * Each upstream category key goes to an ExampleGoalsCollector together with the fixed StateModel,
 * and that collector feeds the downstream string lists.
 */
package app.beldebex.flow

import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyListFlow(
    private val upstream: Flow<String>,
    private val state: StateModel<*>
) : Flow<List<String>> {
    override suspend fun collect(
        collector: FlowCollector<List<String>>
    ) = upstream.collect(ExampleGoalsCollector(collector, state))
}
