/*
 * Marks the pair's NotificationData as processed and ignores the TherapyContext; the body itself
 * never suspends.
 */
package app.ui.main

import app.notification.NotificationData
import com.evratia.android.therapycontext.model.TherapyContext

object NotificationEnabler : suspend (Pair<TherapyContext, NotificationData>) -> Unit {
    override suspend fun invoke(pair: Pair<TherapyContext, NotificationData>) {
        pair.second.processed = true
    }
}
