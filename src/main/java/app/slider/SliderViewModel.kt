/*
 * Holds a slider field's state: its absolute range, label segments, unit and the LiveData the
 * binder shows. bindFormField reads the field's slider info, builds numeric or labeled segments
 * and publishes a starting position; submitValue records a user move, publishes it and emits it on
 * the change subject. Progress here is an offset from range.start, and the range length (end minus
 * start) is the seek bar max. isValueAcceptable passes only after a user move that lands inside
 * the range.
 */
package app.slider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.diary2.DiarySymptomSource
import com.evratia.android.therapycontext.model.hydrate.formfield.SliderField
import app.media.LessonMarker as ContentStyle
import io.reactivex.rxjava3.subjects.PublishSubject as ChangeSubject
import therapy.context.ContentModelLocator

class SliderViewModel @javax.inject.Inject constructor(
        tokenParsingContext: DiarySymptomSource?,
        private val resourceSource: ContentModelLocator
) : OutputFormFieldViewModel<WidgetDataSlider>(
        tokenParsingContext
) {

    companion object

    private val rangeLength = MutableLiveData<Int>()
    private val rangeLengthData: LiveData<Int> = rangeLength.asLiveData()
    private val progressValue = MutableLiveData<Int>()
    private val progressData: LiveData<Int> = progressValue.asLiveData()
    private val labelValue = MutableLiveData<String>()
    private val labelData: LiveData<String> = labelValue.asLiveData()
    private val valueLabel = MutableLiveData<String?>()
    private val valueLabelData: LiveData<String?> = valueLabel.asLiveData()
    private val optionsValue = MutableLiveData<@JvmSuppressWildcards(suppress = false) List<String>>()
    private val optionsData: LiveData<@JvmSuppressWildcards(suppress = false) List<String>> = optionsValue.asLiveData()

    private var userChanged: Boolean = false
    /**
     * A PublishSubject: only current subscribers see each value, and none is replayed to later
     * ones.
     */
    private val changeSubject: ChangeSubject<WidgetDataSlider>

    /**
     * Stays 0..100 with no segments until bindFormField sets a range.
     */
    private var range: ClosedRange<Int> = IntRange(0, 100)
    private var segments: List<SliderValues> = emptyList()
    private var unit: String = ""

    init {
        changeSubject = ChangeSubject.create()
    }

    private fun setNumericRange(range: ClosedRange<Int>, progress: Int) {
        this.range = range
        val valueRange = range.endInclusive - range.start

        val segmentList =
                ArrayList<SliderValues>()
        // One unlabeled segment per integer, so a numeric slider's segment label is null.
        for (i in (range.start)..(range.endInclusive)) segmentList.add(SliderValues(i))
        segments = segmentList

        rangeLength.value = valueRange
        publishProgress(progress - range.start)
    }

    private fun setLabeledRange(range: ClosedRange<Int>, list: List<String>, progress: Int) {
        this.range = range
        val valueRange = range.endInclusive - range.start
        // Integer division: 0..100 with four labels gives ends 25, 50, 75, 100; 0..10 with three
        // gives 3, 6, 9, and 10 falls past them to the last label. list is non-empty here, as
        // bindFormField only calls this with labels.
        val sizeInterval = valueRange / list.size

        val segmentList =
                ArrayList<SliderValues>(list.size)
        for ((index, text) in list.withIndex()) {
            segmentList.add(SliderValues((range.start + (sizeInterval * (index + 1))), text))
        }
        segments = segmentList

        optionsValue.value = list
        rangeLength.value = valueRange
        publishProgress(progress - range.start)
    }

    private fun publishProgress(progress: Int) {
        // An unchanged offset leaves the labels as they are.
        if (progress == progressValue.value) return
        val full = range.start + progress
        val label = labelForProgress(progress = progress)

        progressValue.value = progress
        // The absolute value with the unit appended, e.g. start 5, offset 3, unit kg gives 8kg.
        labelValue.value = "$full$unit"
        valueLabel.value = label
    }

    // Label of the first segment whose end reaches the value, else of the last segment
    private fun labelForProgress(progress: Int): String? {
        val full = range.start + progress
        for (i in segments.indices) {
            if (full <= segments[i].rangeEnd) return segments[i].label
        }
        return if (segments.isEmpty()) null else segments.last().label
    }

    fun getRangeEnd(): Int? {
        return range.endInclusive
    }

    fun submitValue(value: WidgetDataSlider?) {
        // Only this path sets userChanged, so a default or starting progress alone never passes
        // isValueAcceptable.
        userChanged = true
        value?.getData()?.let { publishProgress(it) }
        value?.getData()?.let { publishProgress(it) }
        value?.let { changeSubject.onNext(it) }
    }

    fun bindFormField(formField: SliderField, startingProgress: Int?, readOnly: Boolean,
                      showTitle: Boolean,
                      contentStyle: ContentStyle?) {
        super.bindFormField(formField, readOnly, showTitle, contentStyle, resourceSource)
        val info = formField.sliderInfoModel
        val proposedProgress =
                if (info == null) null else {
                    // A missing range bound returns from bindFormField itself, so neither the
                    // starting progress nor the placeholder labels are published.
                    val range: ClosedRange<Int> = info.rangeBounds ?: return
                    val selectedLimit = info.defaultValue ?: range.start
                    val labels1: List<String>? = info.rangeLabels
                    val selectedValue = if (info.defaultValue.let { it != null }) info.defaultValue?.let { it - range.start } else null
                    // The unit is set before the range so the labels published by setNumericRange
                    // or setLabeledRange already carry it.
                    unit = info.unitLabel ?: ""

                    if (labels1.isNullOrEmpty()) setNumericRange(range, selectedLimit) else setLabeledRange(range, labels1, selectedLimit)
                    selectedValue
                }

        // startingProgress, an offset, wins over the default; with neither, offset 0 was already
        // published by the range setup, but the labels are then overwritten with a placeholder.
        val progress = startingProgress ?: proposedProgress
        if (progress != null) progress.let { publishProgress(it) } else {
            labelValue.value = "-- $unit"
            valueLabel.value = ""
        }
    }

    override fun isValueAcceptable(): Boolean {
        val progress = progressValue.value
        // Requires a user move and an absolute value, start plus progress, within the range.
        return userChanged && (progress != null) && range.contains(range.start + progress!!)
    }

    fun getChangeSubject(): ChangeSubject<WidgetDataSlider> {
        return changeSubject
    }

    fun getOptionsData(): LiveData<List<String>> {
        return optionsData
    }

    fun getProgressData(): LiveData<Int> {
        return progressData
    }

    fun getRangeLengthData(): LiveData<Int> {
        return rangeLengthData
    }

    fun getValueLabelData(): LiveData<String?> {
        return valueLabelData
    }

    fun getLabelData(): LiveData<String> {
        return labelData
    }
}
