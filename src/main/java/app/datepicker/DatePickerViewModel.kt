/*
 * Holds a date field's state as read-only LiveData: the selected date, a status text and optional
 * min/max bounds. It also replays every chosen date through `widgetSubject`. `loadField` must run
 * first. It binds the field through the base class, sets the bounds from today, then seeds the
 * selection from the input or shows a "no date selected" status. `updateDate` is the only way the
 * selection changes, and it updates the date, the status and the published value together.
 */
package app.datepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session2.AppLocale
import app.content.OutputFormFieldViewModel
import app.core.livedata.addDays
import app.core.livedata.asLiveData
import app.core.livedata.cloneCalendar
import app.core.livedata.subtractDays
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import support.StringIds
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import app.util.withDate
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.DatePickerField
import java.util.Calendar
import therapy.context.ContentModelLocator

class DatePickerViewModel @javax.inject.Inject constructor(
    tokenParsingContext: DiarySymptomSource?,
    private val resourceSource: ContentModelLocator
) : OutputFormFieldViewModel<WidgetDataDateTime>(tokenParsingContext) {

    private val mutableSelectedDate = MutableLiveData<Calendar?>()
    private val mutableSelectedDate_ = mutableSelectedDate.asLiveData()
    private val mutableStatus = MutableLiveData<UiText?>()
    private val mutableStatus_ = mutableStatus.asLiveData()
    private val mutableMinDate = MutableLiveData<Calendar?>()
    private val mutableMinDate_ = mutableMinDate.asLiveData()
    private val mutableMaxDate = MutableLiveData<Calendar?>()
    private val mutableMaxDate_ = mutableMaxDate.asLiveData()

    // A selected date is required; the range is only enforced when both bounds are known
    override fun isValueAcceptable(): Boolean {
        val selected = mutableSelectedDate_.value
        val min = mutableMinDate.value
        val max = mutableMaxDate.value
        // Example: with bounds of today−7 and today+3, a date 10 days back fails, and no selection
        // fails; if either bound is null, any selected date passes.
        val inRange = selected!=null && (min==null || max==null || (min.timeInMillis<=selected.timeInMillis && selected.timeInMillis<=max.timeInMillis))
        return inRange
    }

    fun getSelectedDate() : LiveData<Calendar?> {
        return mutableSelectedDate_
    }

    fun getStatus() : LiveData<UiText?> {
        return mutableStatus_
    }

    fun getMinDate() : LiveData<Calendar?> {
        return mutableMinDate_
    }

    fun getMaxDate() : LiveData<Calendar?> {
        return mutableMaxDate_
    }

    /**
     * A BehaviorSubject, so a new subscriber such as the binder's `dataUpdates` gets the latest
     * date at once.
     */
    val widgetSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<WidgetDataDateTime>()

    fun loadField(
        formField: DatePickerField,
        inputValue : DateTimeInfo?,
        interactive: Boolean,
        inputChanged: Boolean,
        builderMarker: LessonMarker?
    ) {
        super.bindFormField(formField, interactive, inputChanged, builderMarker, resourceSource)
        formField.datePickerInfoModel?.let { infoModel ->
            val today = Calendar.getInstance(AppLocale.locale)
            // Separate clones, so subtracting and adding days don't mutate the same instance.
            val minCalendar = today.cloneCalendar()
            val maxCalendar = today.cloneCalendar()
            minCalendar.subtractDays(infoModel.maxDaysInPast)
            maxCalendar.addDays(infoModel.maxDaysInFuture)
            mutableMinDate.value = minCalendar
            mutableMaxDate.value = maxCalendar
        }

        // `also` returns the non-null date, so the `run` branch is reached only when `inputValue`
        // or its date is null.
        inputValue?.date?.also { date ->
            val initialDate = Calendar.getInstance(AppLocale.locale).withDate(date)
            updateDate(initialDate)
        } ?: run {
            mutableStatus.value = UiText.StringResource(StringIds.NO_DATE_SELECTED)
        }
    }

    fun updateDate(calendar: Calendar) {
        mutableSelectedDate.value = calendar
        // Replaces the no-date status with the date in `longFormat`.
        mutableStatus.value = DateTimeInfo.longFormat.format(calendar.time).rawString()
        val widget = WidgetDataDateTime(DateTimeInfo.fromCalendar(calendar))
        publishWidget(widget)
    }

    /**
     * A null widget is dropped and never reaches the subject.
     */
    fun publishWidget(widget: WidgetDataDateTime?) {
        widget?.also {
            widgetSubject.onNext(it)
        }
    }
}
