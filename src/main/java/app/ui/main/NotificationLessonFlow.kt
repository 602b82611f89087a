/*
 * Pairs each upstream lesson with a NotificationData captured at construction, emitting one pair
 * per lesson in upstream order.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lesson.model.LessonItemModel

/**
 * Unlike LessonPairFlow, the notification parameter here is nullable, so null can reach downstream
 * as the pair's second element.
 */
class NotificationLessonFlow(
    private val upstream: Flow<LessonItemModel>,
    private val notificationData: NotificationData?,
) : Flow<Pair<LessonItemModel, NotificationData?>> {
    override suspend fun collect(collector: FlowCollector<Pair<LessonItemModel, NotificationData?>>) {
        upstream.collect(NotificationLessonCollector(collector, notificationData))
    }

    class NotificationLessonCollector(
        private val downstream: FlowCollector<Pair<LessonItemModel, NotificationData?>>,
        private val notificationData: NotificationData?,
    ) : FlowCollector<LessonItemModel> {
        override suspend fun emit(value: LessonItemModel) {
            downstream.emit(value to notificationData)
        }
    }
}
