/*
 * Identifies a therapy only by its name and version strings.
 */
package app.therapy.input

data class TherapyOnlyInput(
    val name: String,
    val version: String,
)
