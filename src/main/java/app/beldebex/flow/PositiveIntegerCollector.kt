/*
 * Forwards only values of zero or more; a null counts as -1 and is dropped.
 */
package app.beldebex.flow

import kotlinx.coroutines.flow.FlowCollector

class PositiveIntegerCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = value.let { if ((it as Int? ?: -1) >= 0) collector.emit(it) }
}
