package app.coordinator

import com.evratia.android.api.model.activity.emotions.EmotionRecord
import navigation2.NavParams

/**
 * Parameters that collect data from navigation and flows it into the Emotions
 *  coordinator
 * @property record The saved record if being used to continue editing a saved record
 */
class EmotionsParams(
    private val record: EmotionRecord?
): NavParams {
    /**
     * Returns the saved record, or null when a new record is being started.
     */
    override fun toArgs() = record
}
