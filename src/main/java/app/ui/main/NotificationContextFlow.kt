/*
 * Pairs each upstream TherapyContext with one NotificationData captured at construction, which may
 * be null. One pair is emitted per context, in upstream order.
 */
package app.ui.main

import app.notification.NotificationData
import com.evratia.android.therapycontext.model.TherapyContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationContextFlow(
    private val upstream: Flow<TherapyContext>,
    private val notificationData: NotificationData?,
) : Flow<Pair<TherapyContext, NotificationData?>> {
    override suspend fun collect(collector: FlowCollector<Pair<TherapyContext, NotificationData?>>) {
        upstream.collect(NotificationContextCollector(collector, notificationData))
    }

    class NotificationContextCollector(
        private val downstream: FlowCollector<Pair<TherapyContext, NotificationData?>>,
        private val notificationData: NotificationData?,
    ) : FlowCollector<TherapyContext> {
        override suspend fun emit(value: TherapyContext) {
            // The same NotificationData reference goes into every pair, so state a downstream
            // consumer changes on it shows up in later pairs.
            downstream.emit(value to notificationData)
        }
    }
}
