/*
 * Declares a record payload that reports a date key, a status and a variant name and serialises
 * itself to a JSONObject, which may throw JSONException.
 */
package app.renlatec

import app.activity.ActivityRecordStatus
import app.activity2.RecordUpdatable
import org.json.JSONException
import org.json.JSONObject

interface AlnoRoPayload : RecordUpdatable {
    val dateKey: String?
    val status: ActivityRecordStatus?
    val variantName: String?

    @Throws(JSONException::class)
    fun toJson(): JSONObject
}
