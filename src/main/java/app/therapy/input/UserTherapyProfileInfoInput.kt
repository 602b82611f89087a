/*
 * Identifies a therapy by name and version; both fields are required and non-null.
 */
package app.therapy.input

data class UserTherapyProfileInfoInput(
    val therapyName: String,
    val therapyVersion: String,
)
