/*
 * Attaches one fixed NotificationData to every lesson emitted upstream, producing (lesson,
 * notification) pairs in upstream order.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lesson.model.LessonItemModel

/**
 * The constructor takes a non-null NotificationData while the emitted pair's second type is
 * nullable, so the second element is never null here.
 */
class LessonPairFlow(
    private val upstream: Flow<LessonItemModel>,
    private val notificationData: NotificationData
) : Flow<Pair<LessonItemModel, NotificationData?>> {
    override suspend fun collect(collector: FlowCollector<Pair<LessonItemModel, NotificationData?>>) {
        upstream.collect(LessonPairCollector(collector, notificationData))
    }

    class LessonPairCollector(
        private val downstream: FlowCollector<Pair<LessonItemModel, NotificationData?>>,
        private val notificationData: NotificationData
    ) : FlowCollector<LessonItemModel> {
        override suspend fun emit(value: LessonItemModel) {
            // Every pair carries the same NotificationData reference, so a change made through one
            // pair is visible in all later pairs.
            downstream.emit(value to notificationData)
        }
    }
}
