/*
 * Turns a flow of lessons into a flow of lesson-and-notification pairs. It collects the source
 * through NotificationMapCollector, which attaches the same notification to every lesson in source
 * order.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lesson.model.LessonItemModel

class NotificationMapFlow(
    private val source: Flow<LessonItemModel>,
    private val notification: NotificationData
) : Flow<Pair<LessonItemModel, NotificationData>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<LessonItemModel, NotificationData>>
    ) = source.collect(NotificationMapCollector(collector, notification))
}
