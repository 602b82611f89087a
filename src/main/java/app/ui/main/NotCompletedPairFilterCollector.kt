/*
 * Forwards a lesson-and-notification pair only while the notification's processed flag is false.
 * Pairs whose notification is already processed never reach downstream.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.FlowCollector
import lesson.model.LessonItemModel

class NotCompletedPairFilterCollector(
    private val collector: FlowCollector<Pair<LessonItemModel, NotificationData>>
) : FlowCollector<Pair<LessonItemModel, NotificationData>> {

    override suspend fun emit(value: Pair<LessonItemModel, NotificationData>) {
        if (!value.second.processed) {
            collector.emit(value)
        }
    }
}
