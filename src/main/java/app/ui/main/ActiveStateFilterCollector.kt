/*
 * Forwards a notification downstream only when its clicked destination is a
 * Destination.ResourceDestination. Values with any other destination are dropped silently, without
 * an error.
 */
package app.ui.main

import app.notification.NotificationData
import app.review.prompt.Destination
import kotlinx.coroutines.flow.FlowCollector

class ActiveStateFilterCollector(
    private val collector: FlowCollector<NotificationData>
) : FlowCollector<NotificationData> {

    override suspend fun emit(value: NotificationData) {
        if (value.notificationClicked is Destination.ResourceDestination) {
            collector.emit(value)
        }
    }
}
