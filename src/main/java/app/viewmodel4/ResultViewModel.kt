/*
 * Holds a result screen's message, count and badge as read-only LiveData, plus an action stream.
 * submitPendingItem emits a Submit event wrapping the pending item only when one is held; when
 * none is held it emits nothing. isAccepted reports the accepted flag.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import widget.Action
import app.activity.ActivityModel
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import io.reactivex.rxjava3.subjects.PublishSubject

class ResultViewModel : BaseAppViewModel() {
    private var pendingItem: ActivityModel? = null
    private var accepted = false

    private val enabled = true

    private val messageSource = MutableLiveData<UiText>()
    val messageData: LiveData<UiText> = messageSource.asLiveData()

    val events = PublishSubject.create<Action>()

    private val countValue = MutableLiveData<Int>()
    val countData: LiveData<Int> = countValue.asLiveData()

    private val badgeValue = MutableLiveData<Int>()
    val badgeData: LiveData<Int> = badgeValue.asLiveData()

    fun submitPendingItem() {
        pendingItem?.let { item -> events.onNext(ResultEvent.Submit(item)) }
    }

    fun isAccepted(): Boolean = accepted
}
