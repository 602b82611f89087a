/*
 * Picks the navigation menu resource from each assigned therapy's structure. Session therapies get
 * the home menu and phase therapies get the phase menu.
 */
package app.ui.main

import app.core.result.SessionType
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationMenuFlow(
    private val upstream: Flow<AssignedTherapy>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(NavigationMenuCollector(collector))
    }

    class NavigationMenuCollector(private val downstream: FlowCollector<Int>) :
        FlowCollector<AssignedTherapy> {
        override suspend fun emit(value: AssignedTherapy) {
            // The when has no else branch, so it must cover every SessionType value; adding a
            // value stops this from compiling until it is mapped here.
            val menuId = when (value.therapyStructure) {
                SessionType.Session -> R.menu.home_navigation
                SessionType.Phase -> R.menu.home_navigation_phase
            }

            downstream.emit(menuId)
        }

    }
}
