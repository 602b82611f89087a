/*
 * Works like the activity transform, but wraps the contentSelections flow and NotificationData in
 * a LessonPairFlow; the collector gets its values and the call suspends until it ends.
 */
package app.ui.main

import androidx.lifecycle.asFlow
import app.notification.NotificationData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DiaryFlatMapLatestTransform(private val viewModel: MainActivityViewModel) :
    suspend (FlowCollector<Any?>, NotificationData) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, notificationData: NotificationData) {
        collector.emitAll(
            LessonPairFlow(viewModel.contentSelections.asFlow(), notificationData)
        )
    }
}
