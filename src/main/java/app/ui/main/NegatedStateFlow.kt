/*
 * Emits one Boolean per destination pair, in order: true when the destination is not modal, false
 * when it is. The pair's second element is ignored.
 */
package app.ui.main

import app.alnoro.model.FragmentDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NegatedStateFlow(private val upstream: Flow<Pair<FragmentDestination, *>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NegatedStateCollector(collector))
    }

    class NegatedStateCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<Pair<FragmentDestination, *>> {
        override suspend fun emit(value: Pair<FragmentDestination, *>) {
            downstream.emit(!value.first.isModal())
        }

    }
}
