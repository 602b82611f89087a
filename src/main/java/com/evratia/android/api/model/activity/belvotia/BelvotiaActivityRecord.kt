/*
 * Represents one Belvotia goal-sheet record. goalsToTrack, completedGoals and userDidNotTrack form
 * the JSON payload, while type, key, date and status are transient values copied from a generic
 * ActivityRecord. fromActivityRecord reads the payload with org.json lookups and returns null when
 * the type is unmapped or goalsToTrack is absent. It fills the other two payload fields with
 * defaults when they are missing. toJson serialises through Moshi, so only the payload fields
 * reach the resulting JSONObject.
 */
package com.evratia.android.api.model.activity.belvotia

import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity2.RecordUpdatable
import app.core.livedata.optFormFieldOptions
import app.core.livedata.optStringList
import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import belvotia.BelvotiaType
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class BelvotiaActivityRecord(

    /**
     * The type of the goal sheet.
     */
    @Transient
    val type: BelvotiaType = BelvotiaType.Unknown,

    @Transient
    val key: String = "",

    @Transient
    val date: Date = Date(),

    @Transient
    val status: ActivityRecordStatus = ActivityRecordStatus.Done,

    /**
     * The full list of the goals to track.
     */
    @Json(name = "goalsToTrack")
    val goalsToTrack: List<FormFieldOption>,

    /**
     * A list of keys for the goals which were completed for this goal sheet.
     */
    @Json(name = "completedGoals")
    val completedGoals: List<String>,

    /**
     * Whether the user did not track any goals.
     */
    @Json(name = "userDidNotTrack")
    val userDidNotTrack: Boolean,

    ) : RecordUpdatable {

    companion object {

        @Throws(JSONException::class)
        fun fromActivityRecord(activityRecord: ActivityRecord): BelvotiaActivityRecord? {
            val type = BelvotiaType.fromActivityType(activityRecord.type)
            val goalsToTrack = activityRecord.payload.optFormFieldOptions("goalsToTrack")

            // Only these two values are mandatory, and either one being null makes the whole
            // record unusable.
            if (type == null || goalsToTrack == null) {
                return null
            }

            // A missing completedGoals entry becomes an empty list, so no goal counts as
            // completed.
            val completedGoals = activityRecord.payload.optStringList("completedGoals") ?: listOf()
            // opt yields any JSON value or null, and only a real boolean passes the cast. Example:
            // a string "true" or the number 1 gives false.
            val userDidNotTrack = activityRecord.payload.opt("userDidNotTrack") as? Boolean ?: false

            return BelvotiaActivityRecord(
                type = type,
                key = activityRecord.key,
                date = activityRecord.date,
                status = activityRecord.status,
                goalsToTrack = goalsToTrack,
                completedGoals = completedGoals,
                userDidNotTrack = userDidNotTrack
            )
        }

    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // A fresh Moshi instance and adapter are built on every call, because none is shared on
        // this class.
        val moshiAdapter: JsonAdapter<BelvotiaActivityRecord> =
            Moshi.Builder().build().adapter(BelvotiaActivityRecord::class.java)
        return JSONObject(moshiAdapter.toJson(this))
    }

}
