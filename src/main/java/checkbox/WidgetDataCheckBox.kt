package checkbox

import widget.WidgetInput

/**
 * Checked state submitted by the checkbox widget
 */
data class WidgetDataCheckBox(val data: Boolean?) : WidgetInput {
    override fun lookup(key: String?): Any = TODO("Not yet implemented")
    // Stored as the plain checked state.
    override fun toJson(): Any? = data
    fun value(): Any = TODO("Not yet implemented")
}
