/*
 * Forwards a therapy-context-and-notification pair only when the notification's processed flag is
 * false. Any pair whose notification is already processed is dropped, so downstream never sees it.
 */
package app.ui.main

import app.notification.NotificationData
import com.evratia.android.therapycontext.model.TherapyContext
import kotlinx.coroutines.flow.FlowCollector

class NotCompletedTherapyFilterCollector(
    private val collector: FlowCollector<Pair<TherapyContext, NotificationData>>
) : FlowCollector<Pair<TherapyContext, NotificationData>> {

    override suspend fun emit(value: Pair<TherapyContext, NotificationData>) {
        if (!value.second.processed) {
            collector.emit(value)
        }
    }
}
