/*
 * A slider answer: data is the value passed in and upperBound the range end; lookup, value and
 * toJson all return data, and key doubles as display text.
 */
package app.slider

import com.evratia.android.therapycontext.model.hydrate.formfield.FormFieldType
import widget.WidgetInput
import scoredata.NumericScoreOutput

/**
 * key sits outside the constructor, so equality and hashing ignore it.
 */
data class WidgetDataSlider(private val data: Int?,
        private val upperBound: Int?): WidgetInput, NumericScoreOutput {

    override var key: String? = null
    fun getUpperBound(): Int?  = upperBound

    fun getDisplayText(): String? = key

    fun setDisplayText(text: String?) {
        key = text
    }

    override val type: FormFieldType? get() = FormFieldType.Slider

    override fun lookup(key: String?): Any? {
        return  getData()
    }

    override val value: Int?
        get() = getData()

    // Stored (in a diary entry or the lesson outputs) as the plain number.
    override fun toJson(): Any? = getData()

    fun getData(): Int? {
        return data
    }

    fun getDataAsString(): String ? {
        // A null data gives the string "null".
        return getData().toString()
    }
}
