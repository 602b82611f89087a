/*
 * Wraps the optional option chosen in a single-select field, so it can serve both as widget input
 * and as score output. Equality and hash depend only on the wrapped option, not on customLabel or
 * key.
 */
package app.singleselect

import com.evratia.android.therapycontext.model.hydrate.formfield.FormFieldType
import org.json.JSONObject
import scoredata.ScoreOutput
import widget.WidgetInput

class SelectedOption(
    val data: SelectOption?,
) : WidgetInput, ScoreOutput {
    var customLabel: String? = null
    override var key: String? = null

    override val type: FormFieldType
        get() = FormFieldType.SingleSelect

    /**
     * Parses the option name as an integer: name "3" scores 3, while "mild" or a missing option
     * scores 0.
     */
    override val score: Int?
        get() = data?.name?.toIntOrNull() ?: 0

    override fun hashCode(): Int = data?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedOption) return false
        if (data != other.data) return false
        return true
    }

    override fun lookup(key: String?): Any? {
        return when {
            // A null or blank key returns the whole option; any other key is passed to
            // SelectOption.valueFor.
            key.isNullOrBlank() -> data
            else -> data?.valueFor(key)
        }
    }

    override fun toJson(): JSONObject? = data?.toJson()

    override fun toString(): String = data?.label ?: ""
}
