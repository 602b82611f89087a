/*
 * Holds one activity's type, subtype and title, built either by Moshi from JSON or from a
 * GetTherapyDayInfoQuery.ActivityInfo, and derives typed values from the raw type string.
 */
package com.evratia.android.apiservice.model.dayview

import app.activity2.ActivityType
import app.activity2.ModuleType
import com.evratia.android.api.GetTherapyDayInfoQuery
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityDataModel(
    @Json(name = "activityType") private val activityTypeStr: String,
    @Json(name = "subType") private val activitySubTypeStr: String,
    @Json(name = "title") val title: String,
) {
    val activityType: String get() = activityTypeStr
    val activitySubType: String get() = activitySubTypeStr

    // Resolved once from activityTypeStr; not part of equals, hashCode or toString
    val activityTypeEnum: ActivityType = ActivityType.findByLabel(activityTypeStr) ?: ActivityType.Unknown
    /**
     * This is computed once at construction from the same raw string, like activityTypeEnum. The
     * JSON adapter neither reads nor writes it.
     */
    val activityCategory: ModuleType = ModuleType.fromRawValue(activityTypeStr)

    companion object {
        // Returns null when the response or any of its three fields is null, because each elvis
        // returns from the function before the constructor runs. For example, a null title gives
        // null, not a partial model.
        fun fromResponse(
            response: GetTherapyDayInfoQuery.ActivityInfo?
        ): ActivityDataModel? {
            if (response == null) return null
            return ActivityDataModel(
                activityTypeStr = response.activityType ?: return null,
                activitySubTypeStr = response.subType ?: return null,
                title = response.title ?: return null,
            )
        }
    }
}
