package app.renlatec

import app.activity.ActivityRecordStatus
import app.activity2.RecordUpdatable
import org.json.JSONException
import org.json.JSONObject

interface AlnoRoPayload : RecordUpdatable {
    val payload: ActivityRecordStatus
    val kind: String
    val label: String

    @Throws(JSONException::class)
    fun toJson(): JSONObject
}
