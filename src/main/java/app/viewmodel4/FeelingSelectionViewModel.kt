/*
 * Holds a title and a list of feelings for single-choice selection. setFeelings supplies both, and
 * selectFeeling marks one item checked in place and reports the position on events.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import widget.Action
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.events.ItemEvent

class FeelingSelectionViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val feelingTitleSource = MutableLiveData<UiText>()
    val feelingTitle: LiveData<UiText> = feelingTitleSource.asLiveData()

    private val feelingItemsSource = MutableLiveData<List<FeelingSelection>>()
    val feelingItems: LiveData<List<FeelingSelection>> = feelingItemsSource.asLiveData()

    val events = PublishSubject.create<Action>()

    /**
     * Changes the items already held by the LiveData without posting a new list, so observers
     * learn of the change only through events. With three items and position 1, the flags become
     * false, true, false. An out-of-range position unchecks every item but still emits the event.
     */
    fun selectFeeling(position: Int) {
        feelingItems.value?.forEachIndexed { index, goal ->
            goal.isChecked = (index == position)
        }
        events.onNext(ItemEvent.ItemSelected(position))
    }

    fun setFeelings(feelingTitle: UiText, feelingItems: List<FeelingSelection>) {
        feelingTitleSource.value = feelingTitle
        feelingItemsSource.value = feelingItems
    }
}
