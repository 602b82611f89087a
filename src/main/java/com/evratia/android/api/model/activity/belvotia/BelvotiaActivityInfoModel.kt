/*
 * Builds a Belvotia activity info model from a generic ActivityModel. Only the two goal lists are
 * read from JSON. Type, title, lock state, session context and entry counts are copied straight
 * from the ActivityModel, and they are marked transient so JSON neither reads nor writes them. The
 * companion parser decodes the payload with Moshi, accepting a null result. It then rechecks the
 * raw JSON so that a goal key which is present but could not be decoded makes the whole result
 * null rather than a silent empty list.
 */
package com.evratia.android.api.model.activity.belvotia

import app.activity.ActivityModel
import app.activity.ActivitySessionContextModel
import app.activity2.ActivityInfoModel
import app.core.livedata.fromJsonOrNull
import app.errors.ApiFailureException
import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import belvotia.BelvotiaType
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class BelvotiaActivityInfoModel(

    @Transient
    val type: BelvotiaType = BelvotiaType.Unknown,

    @Transient
    val title: String = "",

    @Json(name = "allCustomGoals")
    val allCustomGoals: List<FormFieldOption>,
    @Json(name = "goalsToTrack")
    val goalsToTrack: List<FormFieldOption>,

    @Transient
    val context: ActivitySessionContextModel = ActivitySessionContextModel("", -1),

    @Transient
    val isLocked: Boolean = true,

    @Transient
    val numberOfEntriesAssigned: Int = 0,

    @Transient
    val numberOfEntries: Int = 0,

    @Transient
    val numberOfEntriesCompleted: Int = 0,

    ) : ActivityInfoModel {

    companion object {

        /**
         * A null input throws instead of returning null. A null return means either an unmapped
         * activity type or a goal key present in the payload that failed to decode.
         */
        fun fromActivityInfo(activityInfo: ActivityModel?): BelvotiaActivityInfoModel? {
            if (activityInfo == null) throw ApiFailureException("Unable to parse, activityInfo is null")

            val type = BelvotiaType.fromActivityType(activityInfo.type)
            // belvotiaPayload may be null, and the key checks below decide whether that counts as
            // a failure.
            val belvotiaPayload =
                Moshi.Builder().build().adapter(BelvotiaPayload::class.java)
                    .fromJsonOrNull(activityInfo.payload.toString())

            // The payload has already been decoded at this point, but a type that fromActivityType
            // cannot map still ends in null.
            return if (type != null) {

                val title = activityInfo.title

                // Parse the `payload` of the `activityInfo`
                val allCustomGoals = belvotiaPayload?.allCustomGoals
                val goalsToTrack = belvotiaPayload?.goalsToTrack

                // A null or empty payload skips the presence checks, and both lists then fall back
                // to empty.
                if (
                    activityInfo.payload != null &&
                    activityInfo.payload != ""
                ) {
                    val payload = JSONObject(activityInfo.payload!!)

                    val jsonHasAllCustomGoals = payload.has("allCustomGoals")
                    val jsonHasGoalsToTrack = payload.has("goalsToTrack")

                    // Example: if the payload contains "allCustomGoals" but decoding gave no value
                    // for it, the method returns null. A payload of {} has neither key and yields
                    // a model with two empty lists.
                    if (jsonHasAllCustomGoals && allCustomGoals == null) return null
                    if (jsonHasGoalsToTrack && goalsToTrack == null) return null

                }

                val numberOfEntriesAssigned = activityInfo.numberOfEntriesAssigned
                val numberOfEntries = activityInfo.numberOfEntries
                // The completed count is taken from the record's progress value, not from a field
                // with a matching name.
                val numberOfEntriesCompleted = activityInfo.progress

                // Return out the object
                BelvotiaActivityInfoModel(
                    type = type,
                    title = title,
                    allCustomGoals = allCustomGoals ?: emptyList(),
                    goalsToTrack = goalsToTrack ?: emptyList(),
                    context = activityInfo.sessionContext,
                    isLocked = activityInfo.isLocked,
                    numberOfEntriesAssigned = numberOfEntriesAssigned,
                    numberOfEntries = numberOfEntries,
                    numberOfEntriesCompleted = numberOfEntriesCompleted
                )
            } else {
                null
            }
        }

    }
}
