/*
 * Holds one goals record (a JSON string of goals per category, a list of completed goals and a
 * did-not-track flag) and converts it to and from JSON through Moshi, which for this
 * codegen-annotated class uses the generated GoalsEntryJsonAdapter.
 */
package com.evratia.android.beldebex.model.record

import app.core.livedata.fromJsonOrNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONObject
import goals.records.GoalsToTrackByCategoryModel

@JsonClass(generateAdapter = true)
data class GoalsEntry(
    @Json(name = "goalsToTrackByCategory") val goalsToTrackByCategory: String,
    @Json(name = "completedGoals") val completedGoals: List<String>,
    @Json(name = "userDidNotTrack") val userDidNotTrack: Boolean,
) {
    /**
     * This is parsed once at construction, and any exception from the parse becomes null, so a
     * malformed goalsToTrackByCategory never makes the constructor fail.
     */
    private val parsedCategory: GoalsToTrackByCategoryModel? =
        runCatching { GoalsToTrackByCategoryModel.fromJson(goalsToTrackByCategory) }.getOrNull()

    fun toJsonObject(): JSONObject {
        val jsonObject = Moshi.Builder().build().adapter(GoalsEntry::class.java).toJson(this) ?: "{}"
        return JSONObject(jsonObject)
    }

    companion object {

        fun fromJson(json: String): GoalsEntry? {

            val moshi = Moshi.Builder()
            val jsonAdapter: JsonAdapter<GoalsEntry> = moshi.build().adapter(GoalsEntry::class.java)

            return jsonAdapter.fromJsonOrNull(json)
        }
    }
}
