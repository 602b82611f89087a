package app.slider

import com.evratia.android.therapycontext.model.hydrate.formfield.FormFieldType
import widget.WidgetInput
import scoredata.NumericScoreOutput

/**
 * data is the seek bar offset from range start; upperBound is the absolute range end.
 */
data class WidgetDataSlider(private val data: Int?,
        private val upperBound: Int?): WidgetInput, NumericScoreOutput {

    /**
     * Declared outside the constructor, so it is excluded from equals, hashCode and copy.
     */
    private var displayText: String? = null
    override fun getUpperBound(): Int?  = upperBound

    override fun getDisplayText(): String? = displayText

    override fun setDisplayText(text: String?) {
        displayText = text
    }

    override fun getWidgetType(): FormFieldType? = FormFieldType.Slider

    override fun lookup(key: String?): Any? {
        return  getData()
    }

    override fun getCurrentValue(): Int? {
        return getData()
    }

    fun getData(): Int? {
        return data
    }

    override fun getDataAsString(): String ? {
        // Null data yields the string "null".
        return getData().toString()
    }
}
