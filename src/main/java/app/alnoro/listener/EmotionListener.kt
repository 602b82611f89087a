/*
 * Callbacks for an emotion selection: loading, a chosen EmotionRecord, or clearing.
 */
package app.alnoro.listener

import com.evratia.android.api.model.activity.emotions.EmotionRecord

interface EmotionListener {
    fun onEmotionLoading()
    fun onEmotionSelected(record: EmotionRecord)
    fun onEmotionCleared()
}
