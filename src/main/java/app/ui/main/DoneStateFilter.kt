/*
 * Wraps a NotificationData flow so that each collection routes values through a
 * DoneStateFilterCollector before they reach the downstream collector.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoneStateFilter(
    private val source: Flow<NotificationData>
) : Flow<NotificationData> {

    override suspend fun collect(collector: FlowCollector<NotificationData>) =
        source.collect(DoneStateFilterCollector(collector))
}
