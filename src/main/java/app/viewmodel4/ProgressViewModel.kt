/*
 * Tracks a progress value and its maximum for a keyed item. Submitted scores are published with
 * the current key on a BehaviorSubject, which replays the latest score to new subscribers.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.prefs.KeyedIntValue
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ProgressViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val progressData = MutableLiveData<Int>()
    val progress: LiveData<Int> = progressData.asLiveData()
    private val maxData = MutableLiveData<Int>()
    val max: LiveData<Int> = maxData.asLiveData()
    val events = BehaviorSubject.create<KeyedIntValue>()
    private var currentKey: String = ""

    fun updateProgress(key: String, progress: Int) {
        currentKey = key
        progressData.value = progress
        // The max is set to the same value as progress. For example, updateProgress("a", 5) yields
        // 5 of 5.
        maxData.value = progress
    }

    /**
     * Only progress changes here, so a score larger than the earlier max goes past it.
     */
    fun submitScore(score: Int){
        progressData.value = score
        events.onNext(KeyedIntValue(currentKey, score))
    }
}
