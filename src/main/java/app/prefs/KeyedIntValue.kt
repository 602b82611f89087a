/*
 * WidgetInput holding one int under one key; any other key, including null, looks up as null.
 */
package app.prefs

import widget.WidgetInput

class KeyedIntValue(private val key: String, private val data: Int) : WidgetInput {
    val value: Int get() = data
    fun stringValue(): String = value.toString()

    override fun lookup(key: String?): Any? {
        return when (key) {
            this.key -> value
            else -> null
        }
    }
}
