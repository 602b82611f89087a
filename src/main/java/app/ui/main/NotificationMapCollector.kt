/*
 * Adapts a lesson collector into a pair collector. Each lesson emitted is paired with the single
 * notification fixed at construction and then forwarded.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.FlowCollector
import lesson.model.LessonItemModel

class NotificationMapCollector(
    private val collector: FlowCollector<Pair<LessonItemModel, NotificationData>>,
    private val notification: NotificationData
) : FlowCollector<LessonItemModel> {

    override suspend fun emit(value: LessonItemModel) {
        collector.emit(value to notification)
    }
}
