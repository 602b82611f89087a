/*
 * Wraps a flow of lesson-and-notification pairs. On each collection, the source is collected anew
 * and every pair is screened by NotCompletedPairFilterCollector before it reaches the downstream
 * collector.
 */
package app.ui.main

import app.notification.NotificationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lesson.model.LessonItemModel

class NotCompletedPairFilter(
    private val source: Flow<Pair<LessonItemModel, NotificationData>>
) : Flow<Pair<LessonItemModel, NotificationData>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<LessonItemModel, NotificationData>>
    ) = source.collect(NotCompletedPairFilterCollector(collector))
}
