package checkbox

import androidx.lifecycle.MutableLiveData
import com.evratia.android.therapycontext.model.hydrate.formfield.CheckBoxField
import therapy.context.ContentModelLocator
import app.diary2.DiarySymptomSource
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.media.LessonMarker
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.alnoro.state.UiText

/**
 * Base view model type for a checkbox view. After interacting with the widget, the data type of the
 * field will always be Boolean.
 *
 * [resourceSource]: source of content resources
 * [hasPreviousInput]: when set, the field is only acceptable once [checkedState] is true;
 * otherwise the field is always acceptable.
 * [checkedState]: Signals that the checkbox has been answered.
 * [eventSubject]: stream of user interaction inputs.
 */
class CheckBoxViewModel @javax.inject.Inject constructor(
    tokenParsingContext: DiarySymptomSource?,
    private val resourceSource: ContentModelLocator,
) : OutputFormFieldViewModel<WidgetDataCheckBox>(tokenParsingContext) {

    private var hasPreviousInput: Boolean = false
    /**
     * This is null until the field is answered; once set, it stays true, even when unchecked.
     */
    private var checkedState: Boolean? = null
    private val checkedSubject = MutableLiveData<Boolean>()
    val checkedLive = checkedSubject.asLiveData()
    private val formInputSubject = MutableLiveData<UiText>()
    val formInputLive = formInputSubject.asLiveData()

    val eventSubject: BehaviorSubject<WidgetDataCheckBox> = BehaviorSubject.create()

    /**
     * Without previous input the field is always acceptable; with it, the field needs an answer.
     */
    override fun isValueAcceptable(): Boolean = (!hasPreviousInput || checkedState == true)

    /**
     * An unset value counts as false, so the first toggle submits true.
     */
    fun toggleChecked() {
        submitState(WidgetDataCheckBox(!(checkedLive.value ?: false)))
    }

    /**
     * Null data is ignored: no event is emitted and no state changes.
     */
    fun submitState(widgetData: WidgetDataCheckBox?) {
        val newData = widgetData?.data ?: return

        // The BehaviorSubject replays the latest submitted state to late subscribers.
        eventSubject.onNext(widgetData)
        checkedSubject.value = newData
        checkedState = true
    }

    fun bindFormField(
        formField: CheckBoxField,
        formInput: Boolean?,
        readOnly: Boolean,
        showTitle: Boolean,
        contentStyle: LessonMarker?,
    ) {
        super.bindFormField(formField, readOnly, showTitle, contentStyle, resourceSource)
        // Only non-null input marks the field answered; null input shows unchecked but leaves it
        // unanswered.
        formInput?.let { checkedState = true }
        checkedSubject.value = formInput ?: false

        // A null title shows as an empty label.
        UiText.RawString(formField.title ?: "").let {
            formInputSubject.value = it
        }
    }
}
