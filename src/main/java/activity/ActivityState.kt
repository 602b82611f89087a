package activity

import android.os.Bundle
import app.activity2.ActivityType
import app.coordinator2.Toggleable
import app.media.MediaType

/**
 * isProcessed only seeds the mutable isEnabled. Only Finished starts enabled.
 */
sealed class ActivityState(isProcessed: Boolean) : Toggleable {

    class Idle : ActivityState(false)

    class ActivityItem(
        val activityType: ActivityType,
        val params: Bundle
    ) : ActivityState(false)

    /**
     * transcript and artworkRes may be null. artworkRes is private and not readable by callers.
     */
    class ResourceItem(
        val url: String,
        val transcript: String?,
        private val artworkRes: Int?,
        val category: String,
        val name: String,
        val resourceType: MediaType
    ) : ActivityState(false)

    class Finished : ActivityState(true)

    override var isEnabled: Boolean = isProcessed
}
