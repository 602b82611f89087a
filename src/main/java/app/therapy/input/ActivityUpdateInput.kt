/*
 * Carries an activity type, assigned entry count, JSON payload and therapy name and version; only
 * variantName defaults to null.
 */
package app.therapy.input

import app.activity2.ActivityType
import org.json.JSONObject

data class ActivityUpdateInput(
    val type: ActivityType,
    val numberOfEntriesAssigned: Int,
    val payload: JSONObject,
    val therapyName: String,
    val therapyVersion: String,
    val variantName: String? = null,
)
