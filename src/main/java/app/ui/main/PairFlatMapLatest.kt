/*
 * Loads the therapy context from therapyContextRepository with forceNetwork false and turns it
 * into a flow through toFlowRecoveringFiltered, using DefaultContextProvider and
 * NotExpiredPredicate. Everything NotificationContextFlow emits for that flow and the notification
 * is forwarded.
 */
package app.ui.main

import app.core.livedata.toFlowRecoveringFiltered
import app.notification.NotificationData
import com.evratia.android.therapycontext.model.TherapyContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun MainActivityViewModel.pairFlatMapLatest(
    collector: FlowCollector<Pair<TherapyContext, NotificationData?>>,
    pair: Pair<TherapyContext, NotificationData>
) {
    // Only the pair's notification is used here.
    val notification = pair.second; collector.emitAll(
        NotificationContextFlow(
            upstream = therapyContextRepository.getTherapyContext(forceNetwork = false).toFlowRecoveringFiltered(
                onError = DefaultContextProvider,
                errorFilter = NotExpiredPredicate
            ),
            notificationData = notification
        )
    )
}
