/*
 * Maps each logged-in user emission to that user's first assigned therapy, emitting one therapy
 * per user value in upstream order. Collecting this flow collects upstream through
 * FirstTherapyCollector. Nothing runs until collect is called, and each collect call subscribes to
 * upstream again.
 */
package app.ui.main

import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTherapyFlow(private val upstream: Flow<LoggedInUserInfo>) : Flow<AssignedTherapy> {
    override suspend fun collect(collector: FlowCollector<AssignedTherapy>) {
        upstream.collect(FirstTherapyCollector(collector))
    }

    class FirstTherapyCollector(private val downstream: FlowCollector<AssignedTherapy>) :
        FlowCollector<LoggedInUserInfo> {
        override suspend fun emit(value: LoggedInUserInfo) {
            // A null or empty assignedTherapyList yields UnknownTherapy, so each user value
            // produces exactly one emission.
            downstream.emit(
                value.assignedTherapyList?.let {
                    it.firstOrNull()
                } ?: AssignedTherapy.UnknownTherapy
            )
        }
    }
}
