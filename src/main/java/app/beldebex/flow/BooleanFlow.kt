/*
 * Adapts a LoadingState flow into a Boolean flow by collecting upstream through a new
 * BooleanCollector each time it is collected.
 */
package app.beldebex.flow

import app.loading.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(
    private val upstream: Flow<LoadingState>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream.collect(BooleanCollector(collector))
}
