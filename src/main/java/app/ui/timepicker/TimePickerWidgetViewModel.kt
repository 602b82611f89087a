/*
 * Holds the state of a time-picker form field: the chosen time in a BehaviorSubject, plus LiveData
 * for the formatted time text, its day segment and whether the segment buttons are shown.
 * initFromField must run first. It binds the field, sets visibility and publishes the first time,
 * preferring previous data, then the field's default, then 08:00. Each publishWidget call emits to
 * valueSubject and, if the date parses, updates the text and segment.
 */
package app.ui.timepicker

import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.datepicker.WidgetDataDateTime as DateTimeWidgetData
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.therapycontext.model.hydrate.formfield.TimePickerField

class TimePickerWidgetViewModel @javax.inject.Inject constructor(tokenParsingContext: DiarySymptomSource?) : OutputFormFieldViewModel<DateTimeWidgetData>(tokenParsingContext) {

  private val timeText = MutableLiveData<String>()
  val timeTextLive = timeText.asLiveData()

  private val segment = MutableLiveData<TimeSegment>()
  val segmentLive = segment.asLiveData()

  private val enabledState = MutableLiveData<Boolean>()
  val enabledLive = enabledState.asLiveData()

  /**
   * Replays the latest time to new subscribers; isValueAcceptable becomes true once anything has
   * been emitted.
   */
  val valueSubject: BehaviorSubject<DateTimeWidgetData> = BehaviorSubject.create()

  override fun isValueAcceptable(): Boolean = valueSubject.hasValue()

  fun publishWidget(input: DateTimeWidgetData?) {
    if (input == null) {
      Log.w(TAG, "widget input data is empty")
      return
    }
    // The value is emitted before the date is checked, so an unparsable input still makes the
    // field acceptable.
    valueSubject.onNext(input)
    val dateTime = input.data
    val date = dateTime.date
    if (date == null) {
      Log.e(TAG, "setWith failed to parse $dateTime")
      return
    }

    // For example, 14:30 gives AfternoonSegment and is formatted with the Time date style.
    val segment2 = TimeSegment.segmentAt(date)
    val timeText = TimeSegment.periodType.format(date)
    timeText.also {
      this.timeText.setValue(it)
    }
    this.segment.setValue(segment2)
  }

  fun selectSegment(segment: TimeSegment) {
    // For example, choosing evening while the segment is morning publishes 21:00.
    if (segment != this.segment.getValue()) {
      publishWidget(DateTimeWidgetData.fromHourMinute(segment.hour, segment.minute))
    }
  }

  fun initFromField(formField: TimePickerField, prevData: DateTimeInfo?, allowChanges: Boolean, rulesAsked: Boolean, lessonMarker: LessonMarker?) {
    super.bindFormField(formField, allowChanges, rulesAsked, lessonMarker, null)
    // If the field has no picker info, nothing is published and enabledState stays unset.
    val pickerInfo = formField.timePickerInfoModel ?: return
    enabledState.setValue(pickerInfo.showTimeSegments)
    val time = prevData?.let(::DateTimeWidgetData) ?: pickerInfo.defaultValue?.let { DateTimeWidgetData.fromString(it) };
    publishWidget(time ?: DateTimeWidgetData.fromHourMinute(DEFAULT_HOUR, 0))
  }

  companion object {
    private const val TAG = "TimePickerWidgetVM"
    private const val DEFAULT_HOUR = 8
  }

}
