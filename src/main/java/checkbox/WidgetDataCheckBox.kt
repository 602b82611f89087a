package checkbox

import widget.WidgetInput

/**
 * Checked state submitted by the checkbox widget
 */
data class WidgetDataCheckBox(val data: Boolean?) : WidgetInput {
    override fun lookup(key: String?): Any = TODO("Not yet implemented")
    fun value(): Any = TODO("Not yet implemented")
}
