/*
 * Pairs a clicked Destination with an optional TherapyContext and a mutable processed flag that
 * starts false; EMPTY uses a UrlDestination with no context.
 */
package app.notification

import com.evratia.android.therapycontext.model.TherapyContext
import app.review.prompt.Destination

data class NotificationData(val notificationClicked: Destination,
                            val therapyContext: TherapyContext?,
                            var processed: Boolean = false) {

    companion object {
        val EMPTY = NotificationData(notificationClicked = Destination.UrlDestination(""), therapyContext = null)
    }

}
