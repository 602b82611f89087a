/*
 * Wraps a list of emotion records so it can be passed as a ConfigPayload.
 */
package app.emotions

import app.activity2.ConfigPayload
import com.evratia.android.api.model.activity.emotions.EmotionRecord

data class EmotionRecordListModel(val records: List<EmotionRecord>): ConfigPayload
