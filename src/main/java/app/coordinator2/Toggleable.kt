/*
 * Contract for anything whose enabled flag can be read and set.
 */
package app.coordinator2

interface Toggleable {
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
}
