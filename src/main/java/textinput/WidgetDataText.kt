/*
 * Wraps the entered text; lookup and JSON output both return that text, ignoring the widget id.
 */
package textinput

import widget.WidgetInput

data class WidgetDataText(val data: String?): WidgetInput {
    fun displayText(): String? {
        return data
    }

    override fun lookup(widgetId: String?): Any? {
        return data
    }

    // Stored as the plain text.
    override fun toJson(): Any? = data
}
