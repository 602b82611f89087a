/*
 * Converts the view model's contentSelections LiveData to a flow and hands it, with one
 * notification, to NotificationLessonFlow. Everything that flow emits goes to the given collector,
 * and emitAll suspends until the flow completes.
 */
package app.ui.main

import androidx.lifecycle.asFlow
import app.notification.NotificationData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import lesson.model.LessonItemModel

private suspend fun MainActivityViewModel.contextFlatMapLatest(
    collector: FlowCollector<Pair<LessonItemModel, NotificationData?>>,
    notification: NotificationData
) {
    collector.emitAll(
        NotificationLessonFlow(
            upstream = contentSelections.asFlow(),
            notificationData = notification
        )
    )
}
