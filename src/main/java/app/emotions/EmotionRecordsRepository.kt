/*
 * Declares fetching, updating and unlocking of emotion records, plus a BehaviorSubject that
 * replays the latest list. By default, logging out completes that subject.
 */
package app.emotions

import app.activity.ActivityModel
import app.activity2.ConfigPayload
import authentication.LoginEventHandler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import io.reactivex.rxjava3.core.Observable

interface EmotionRecordsRepository : LoginEventHandler {
    fun updateRecord(emotionRecord: EmotionRecord): Observable<EmotionRecord>
    fun fetchRecords(forceNetwork: Boolean): Observable<ConfigPayload>
    /**
     * Once completed, this subject ignores further onNext calls, so it must be replaced before new
     * records can reach subscribers.
     */
    val emotionRecords: BehaviorSubject<List<EmotionRecord>>
    fun unlockEntries(numberOfEntriesAssigned: Int): Observable<ActivityModel>

    /**
     * Logging out calls onComplete() on emotionRecords unless an implementation overrides onLogout.
     */
    override fun onLogout() {
        emotionRecords.onComplete()
    }
}
