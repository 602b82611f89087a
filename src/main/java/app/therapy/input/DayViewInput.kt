/*
 * Names a therapy by name and version, plus a day index that may be null.
 */
package app.therapy.input

data class DayViewInput(
    val therapyName: String,
    val therapyVersion: String,
    val dayIndex: Int?,
)
