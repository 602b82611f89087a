package app.emotions

import app.activity.ActivityModel
import app.activity2.ConfigPayload
import authentication.LoginEventHandler
import bu.a_2
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import et.k_2

interface EmotionRecordsRepository : LoginEventHandler {
    fun updateRecord(emotionRecord: EmotionRecord): k_2<EmotionRecord>
    fun fetchRecords(forceNetwork: Boolean): k_2<ConfigPayload>
    val emotionRecords: a_2<List<EmotionRecord>>
    fun unlockEntries(numberOfEntriesAssigned: Int): k_2<ActivityModel>

    /**
     * Logging out calls d() on emotionRecords unless an implementation overrides onLogout.
     */
    override fun onLogout() {
        emotionRecords.d()
    }
}
