package app.coordinator

import com.evratia.android.api.model.activity.SelnoToActivityRecord
import navigation2.NavParams

/**
 * Parameters that collect data from navigation and flows it into the Thought Record
 *  coordinator
 * @property record The saved record if being used to continue editing a saved record
 */
class SelnoToParams(
    private val record: SelnoToActivityRecord?
) : NavParams {
    /**
     * Returns the saved record, or null when a new thought record is being started.
     */
    override fun toArgs() = record
}
