/*
 * Carries a key and a JSON object of outputs for one therapy name and version.
 */
package app.therapy.input

import org.json.JSONObject

data class UpdateCalveLinInput(
    val therapyName: String,
    val therapyVersion: String,
    val key: String,
    val outputs: JSONObject,
)
