package app.ui.timepicker

import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.datepicker.DateTimeWidgetData
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.TimePickerField

class TimePickerWidgetViewModel(tokenParsingContext: DiarySymptomSource?) : OutputFormFieldViewModel<DateTimeWidgetData>(tokenParsingContext) {

  private val timeText = MutableLiveData<String>()
  val timeTextLive = asLiveData(timeText)

  private val segment = MutableLiveData<TimeSegment>()
  val segmentLive = asLiveData(segment)

  private val enabledState = MutableLiveData<Boolean>()
  val enabledLive = asLiveData(enabledState)

  val valueSubject: BehaviorSubject<DateTimeWidgetData> = BehaviorSubject.create()

  override val isValueAcceptable: Boolean
    get() = valueSubject.hasValue()

  override fun setWith(input: DateTimeWidgetData?) {
    if (input == null) {
      Log.w(TAG, "widget input data is empty")
      return
    }
    // The value is emitted before the date check, so input with an unparsable date still reaches
    // subscribers.
    valueSubject.onNext(input)
    val dateTime = input.data
    val date = dateTime.date
    if (date == null) {
      Log.e(TAG, "setWith failed to parse $dateTime")
      return
    }

    val segment2 = TimeSegment.segmentAt(date)
    val timeText = TimeSegment.periodType.format2(date)
    timeText.also {
      this.timeText.setValue(it)
    }
    this.segment.setValue(segment2)
  }

  fun selectSegment(segment: TimeSegment) {
    if (segment != this.segment.getValue()) {
      setWith(DateTimeWidgetData.fromTime(segment.hour, segment.minute))
    }
  }

  fun initFromField(formField: TimePickerField, prevData: DateTimeInfo?, allowChanges: Boolean, rulesAsked: Boolean, lessonMarker: LessonMarker?) {
    super.initField(formField, allowChanges, rulesAsked, lessonMarker, null)
    // Without picker info, enabled state, text and segment all stay unset.
    val pickerInfo = formField.timePickerInfoModel ?: return
    enabledState.setValue(pickerInfo.showTimeSegments)
    // A previous answer wins over the field default. With neither, 08:00 is used.
    val time = prevData?.let(::DateTimeWidgetData) ?: pickerInfo.defaultValue?.let { DateTimeWidgetData.fromText(it) };
    setWith(time ?: DateTimeWidgetData.fromTime(DEFAULT_HOUR, 0))
  }

  companion object {
    private const val TAG = "TimePickerWidgetVM"
    private const val DEFAULT_HOUR = 8
  }

}
