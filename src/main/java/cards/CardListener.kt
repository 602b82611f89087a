/*
 * Callbacks a card raises to its host: closing, dismissing, loading state, a swipe with its
 * activity and module type, and a chosen resource.
 */
package cards

import app.activity2.ActivityType
import app.activity2.ModuleType
import app.media.MediaType

interface CardListener {
    fun onClose()

    fun onDismiss()

    fun showLoading(value: Boolean)

    fun onSwipe(activityType: ActivityType, moduleType: ModuleType)

    fun onResourceSelected(
        url: String,
        transcript: String,
        name: String,
        mediaType: MediaType
    )
}
