/*
 * For one NotificationData, forwards every value of a NotificationMapFlow over the view model's
 * contentSelections LiveData, read as a Flow, and suspends until that inner flow ends.
 */
package app.ui.main

import androidx.lifecycle.asFlow
import app.notification.NotificationData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActivityFlatMapLatestTransform(private val viewModel: MainActivityViewModel) :
    suspend (FlowCollector<Any?>, NotificationData) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, notificationData: NotificationData) {
        collector.emitAll(
            NotificationMapFlow(viewModel.contentSelections.asFlow(), notificationData)
        )
    }
}
