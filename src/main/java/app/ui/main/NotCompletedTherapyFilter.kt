/*
 * Wraps a flow of therapy-context-and-notification pairs. Each collection re-collects the source
 * through NotCompletedTherapyFilterCollector, so only the pairs it accepts reach the downstream
 * collector.
 */
package app.ui.main

import app.notification.NotificationData
import com.evratia.android.therapycontext.model.TherapyContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotCompletedTherapyFilter(
    private val source: Flow<Pair<TherapyContext, NotificationData>>
) : Flow<Pair<TherapyContext, NotificationData>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<TherapyContext, NotificationData>>
    ) = source.collect(NotCompletedTherapyFilterCollector(collector))
}
