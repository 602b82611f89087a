/*
 * Names a therapy content event and its subtype as two strings.
 */
package app.therapy.model

data class TherapyContentEventResponse(
    val name: String,
    val therapyEventSubtype: String
)
