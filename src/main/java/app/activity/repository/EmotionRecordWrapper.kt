/*
 * Wraps an EmotionRecord as an Outcome, exposing it via record.
 */
package app.activity.repository

import com.evratia.android.api.model.activity.emotions.EmotionRecord
import app.activity2.Outcome

class EmotionRecordWrapper(
    override val record: EmotionRecord
) : Outcome<EmotionRecord>
