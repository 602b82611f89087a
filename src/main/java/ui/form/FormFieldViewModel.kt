/*
 * Backs one checkbox row. A bind call sets the key, the label and the checked state from an
 * optional activity record. toggle flips the state and publishes a CheckboxChangeEvent on
 * actionSubject. A bind method must run before toggle, because key is lateinit and reading it
 * earlier throws.
 */
package ui.form

import androidx.lifecycle.MutableLiveData
import widget.Action
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.events.UiEvent
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import com.evratia.android.core.model.FormFieldOption

class FormFieldViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    lateinit var key: String

    private val labelSource = MutableLiveData<UiText>()
    val label = labelSource.asLiveData()

    private val checkedSource = MutableLiveData<Boolean>()
    val checked = checkedSource.asLiveData()

    private val optionSource = MutableLiveData<FormFieldOption>()
    val option = optionSource.asLiveData()

    /**
     * A PublishSubject gives subscribers only the events sent after they subscribe.
     */
    val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<Action> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /**
     * A checked value that was never set (null) reads as false.
     */
    val isChecked: Boolean
        get() = checked.value == true

    private var record: BelvotiaActivityRecord? = null

    fun setChecked(checked: Boolean) {
        // LiveData.setValue has to be called on the main thread.
        checkedSource.setValue(checked)
    }

    fun bindOption(formFieldOption: FormFieldOption,
                   record: BelvotiaActivityRecord?) {

        this.record = record

        key = formFieldOption.name
        // The box is checked only when the record lists this option's name among completedGoals. A
        // null record leaves it unchecked.
        setChecked(record?.completedGoals?.contains(key) == true)

        labelSource.setValue(formFieldOption.label.rawString())
        optionSource.setValue(formFieldOption)
    }

    fun bindLabel(label: UiText, record: BelvotiaActivityRecord?) {
        this.record = record

        key = "no-goal"
        labelSource.setValue(label)
        // This row takes its state from userDidNotTrack instead of the goal list.
        setChecked(record?.userDidNotTrack == true)
    }

    fun toggle() {
        val newChecked = isChecked.not()
        setChecked(newChecked)
        // The event carries the record from the most recent bind call, which may be null.
        actionSubject.onNext(
                UiEvent.CheckboxChangeEvent(
                        isSelected = newChecked,
                        formFieldName = key,
                        belvotiaActivityRecord = record
                )
        )
    }

    companion object
}
