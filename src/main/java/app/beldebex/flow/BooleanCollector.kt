/*
 * Turns each upstream value into true when it equals LoadingState.Loading and false otherwise,
 * then forwards it downstream.
 */
package app.beldebex.flow

import app.loading.LoadingState
import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = value.let { state ->
        collector.emit(state as LoadingState == LoadingState.Loading)
    }
}
