/*
 * Holds one activity record's type, key, date, status and JSON payload with its therapy name and
 * version; variantName has no default, so callers must pass it, even as null.
 */
package app.therapy.input

import app.activity.ActivityRecordStatus
import app.activity2.ActivityType
import org.json.JSONObject
import java.util.Date

data class ActivityUpdateRecordInput(
    val type: ActivityType,
    val key: String,
    val date: Date,
    val status: ActivityRecordStatus,
    val payload: JSONObject,
    val therapyName: String,
    val therapyVersion: String,
    val variantName: String?,
)
