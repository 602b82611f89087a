package com.evratia.android.core.activities.model

import app.activity2.ActivityType
import app.activity2.TrackedItem
import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONObject

class UnlockBelvotiaModel(
    val type: ActivityType,
    val numberOfEntriesAssigned: Int,
    private val unlockPayload: UnlockGoalsPayload
) : TrackedItem {
    // Serialized once when the model is created; every read returns this same JSONObject, so
    // changes made by one caller are seen by all callers.
    val payloadJson: JSONObject = unlockPayload.toJson()

    override val numberOfEntries: Int
        get() = numberOfEntriesAssigned

    @JsonClass(generateAdapter = true)
    class UnlockGoalsPayload(
        @Json(name = "allCustomGoals")
        val allCustomGoals: List<FormFieldOption>,
        @Json(name = "goalsToTrack")
        val goalsToTrack: List<FormFieldOption>,
    ) {
        fun toJson(): JSONObject {
            val moshi = Moshi.Builder().build()
            val payloadAdapter = moshi.adapter(UnlockGoalsPayload::class.java)
            return JSONObject(payloadAdapter.toJson(this))
        }
    }
}
