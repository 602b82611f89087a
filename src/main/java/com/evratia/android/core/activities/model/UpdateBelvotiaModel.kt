package com.evratia.android.core.activities.model

import app.activity2.ActivityType
import app.activity2.TrackedPayload
import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONException
import org.json.JSONObject

/**
 * The payload is serialized during construction, so a JSONException from toJson escapes the
 * constructor.
 */
class UpdateBelvotiaModel @Throws(JSONException::class) constructor(
    val type: ActivityType,
    val numberOfEntriesAssigned: Int,
    private val updatePayload: UpdateGoalsPayload
) : TrackedPayload {
    // Serialized once when the model is created; every read returns this same JSONObject, so
    // changes made by one caller are seen by all callers.
    val payloadJson: JSONObject = updatePayload.toJson()

    @JsonClass(generateAdapter = true)
    class UpdateGoalsPayload(
        @Json(name = "allCustomGoals")
        val allCustomGoals: List<FormFieldOption>,
        @Json(name = "goalsToTrack")
        val goalsToTrack: List<FormFieldOption>,
    ) {
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            // A new Moshi is built on every call. The Moshi string is then re-parsed into a
            // JSONObject, which is where JSONException can arise.
            val moshi = Moshi.Builder().build()
            val payloadAdapter = moshi.adapter(UpdateGoalsPayload::class.java)
            return JSONObject(payloadAdapter.toJson(this))
        }
    }
}
