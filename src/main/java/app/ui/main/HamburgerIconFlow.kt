/*
 * Turns each navigation destination into a toolbar icon resource id. Detail screens get the back
 * arrow and all other destinations get the hamburger icon. Only the pair's first element is read;
 * the star projection lets any second element through unused.
 */
package app.ui.main

import app.alnoro.model.FragmentDestination
import com.evratia.android.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HamburgerIconFlow(private val upstream: Flow<Pair<FragmentDestination, *>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(HamburgerIconCollector(collector))
    }

    class HamburgerIconCollector(private val downstream: FlowCollector<Int>) :
        FlowCollector<Pair<FragmentDestination, *>> {
        override suspend fun emit(value: Pair<FragmentDestination, *>) {
            val icon = when (value.first.isDetailScreen()) {
                true -> R.drawable.ic_back
                else -> R.drawable.ic_hamburger
            }

            downstream.emit(icon)
        }

    }
}
