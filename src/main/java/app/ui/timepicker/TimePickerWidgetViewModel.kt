package app.ui.timepicker

import android.util.Log
import androidx.lifecycle.j0_2
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.datepicker.DateTimeWidgetData
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.TimePickerField

class TimePickerWidgetViewModel(tokenParsingContext: DiarySymptomSource?) : OutputFormFieldViewModel<DateTimeWidgetData>(tokenParsingContext) {

  private val timeText = j0_2<String>()
  val timeTextLive = asLiveData(timeText)

  private val segment = j0_2<TimeSegment>()
  val segmentLive = asLiveData(segment)

  private val enabledState = j0_2<Boolean>()
  val enabledLive = asLiveData(enabledState)

  val valueSubject: bu.a_2<DateTimeWidgetData> = bu.a_2.D0()

  override val isValueAcceptable: Boolean
    get() = valueSubject.H0()

  override fun setWith(input: DateTimeWidgetData?) {
    if (input == null) {
      Log.w(TAG, "widget input data is empty")
      return
    }
    // The value is emitted before the date check, so input with an unparsable date still reaches
    // subscribers.
    valueSubject.f(input)
    val dateTime = input.data
    val date = dateTime.date
    if (date == null) {
      Log.e(TAG, "setWith failed to parse $dateTime")
      return
    }

    val segment2 = TimeSegment.segmentAt(date)
    val timeText = TimeSegment.periodType.format2(date)
    timeText.also {
      this.timeText.p(it)
    }
    this.segment.p(segment2)
  }

  fun selectSegment(segment: TimeSegment) {
    if (segment != this.segment.e()) {
      setWith(DateTimeWidgetData.fromTime(segment.hour, segment.minute))
    }
  }

  fun initFromField(formField: TimePickerField, prevData: DateTimeInfo?, allowChanges: Boolean, rulesAsked: Boolean, lessonMarker: LessonMarker?) {
    super.initField(formField, allowChanges, rulesAsked, lessonMarker, null)
    // Without picker info, enabled state, text and segment all stay unset.
    val pickerInfo = formField.timePickerInfoModel ?: return
    enabledState.p(pickerInfo.showTimeSegments)
    // A previous answer wins over the field default. With neither, 08:00 is used.
    val time = prevData?.let(::DateTimeWidgetData) ?: pickerInfo.defaultValue?.let { DateTimeWidgetData.fromText(it) };
    setWith(time ?: DateTimeWidgetData.fromTime(DEFAULT_HOUR, 0))
  }

  companion object {
    private const val TAG = "TimePickerWidgetVM"
    private const val DEFAULT_HOUR = 8
  }

}
