/*
 * Contract for handing back a finished emotion record, or null.
 */
package app.recordflow

import com.evratia.android.api.model.activity.emotions.EmotionRecord

interface EmotionRecordListener {
    fun submitRecord(item: EmotionRecord?)
}
