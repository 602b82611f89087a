/*
 * Carries a named event's type, optional subtype and optional JSON payload for one therapy name
 * and version.
 */
package app.therapy.input

import org.json.JSONObject

data class TherapyContentEventInput(
    val therapyName: String,
    val therapyVersion: String,
    val name: String,
    val type: String,
    val subtype: String?,
    val payload: JSONObject?,
)
