/*
 * Maps each list emitted by the wrapped flow to whether it has any elements, so an empty list
 * yields false and any other yields true.
 */
package app.beldebex.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFlow(private val source: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NonEmptyCollector(collector))
    }

    private class NonEmptyCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            downstream.emit(value.isNotEmpty())
        }
    }
}
