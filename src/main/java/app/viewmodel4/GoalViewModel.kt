/*
 * Backs one goal list: populate stores an identifier and pushes the title, selectable items and
 * enabled flag into LiveData, and user actions go out as CheckEvent values on a PublishSubject.
 * Only subscribers present at emission time receive those events.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import widget.Action
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.events.CheckEvent

class GoalViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    /**
     * Reading identifier before populate throws UninitializedPropertyAccessException.
     */
    lateinit var identifier: String
        private set

    private val mutableGoalTitle = MutableLiveData<UiText>()
    val goalTitle: LiveData<UiText> = mutableGoalTitle.asLiveData()

    private val mutableGoalItems = MutableLiveData<List<GoalSelection>>()
    val goalItems: LiveData<List<GoalSelection>> = mutableGoalItems.asLiveData()

    private val mutableEnabled = MutableLiveData<Boolean>(true)
    val enabled: LiveData<Boolean> = mutableEnabled.asLiveData()

    val events: PublishSubject<Action> = PublishSubject.create()

    fun requestAddItem() {
        events.onNext(CheckEvent.Reset)
    }

    fun setItemChecked(position: Int, checked: Boolean) {
        // Mutates the stored GoalSelection in place without re-emitting goalItems; a position
        // outside the list throws, while a null list skips the change but still emits the event.
        goalItems.value?.get(position)?.isChecked = checked
        events.onNext(CheckEvent.CheckChanged(position, checked))
    }

    fun populate(identifier: String, goalTitle: UiText, goalItems: List<GoalSelection>, enabled: Boolean) {
        this.identifier = identifier

        mutableGoalTitle.value = goalTitle
        mutableGoalItems.value = goalItems
        mutableEnabled.value = enabled
    }
}
