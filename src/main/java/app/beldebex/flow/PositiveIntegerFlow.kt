/*
 * Filters an Int flow through PositiveIntegerCollector, so -2 is dropped while 0 and 5 pass.
 */
package app.beldebex.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositiveIntegerFlow(
    private val upstream: Flow<Int>
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>
    ) = upstream.collect(PositiveIntegerCollector(collector))
}
