package app.emotion.input

import app.emotion.Emotion
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import java.util.Date

/**
 * What the user has entered so far in the emotion record flow: the emotion, its causes and the
 * response, page by page. One instance is shared by the flow's pages.
 */
class EmotionInput {
    var emotion: Emotion? = null
    var causes: String? = null
    /** The response the user chose to the emotion. */
    var feeling: String? = null
    var date: Date? = null
    var timestamp: String? = null

    /** Fills the input from a saved record, to edit it. */
    fun load(record: EmotionRecord) {
        emotion = record.feeling?.let { Emotion.fromRawValue(it) }
        causes = record.feelingCauses
        feeling = record.emotionResponse
        date = record.date
        // The record's key, so that saving the edit replaces it.
        timestamp = record.key
    }

    /** Clears the input for a new record. */
    fun reset() {
        emotion = null
        causes = null
        feeling = null
        date = null
        timestamp = null
    }

    companion object {
        fun create() = EmotionInput()
    }
}
