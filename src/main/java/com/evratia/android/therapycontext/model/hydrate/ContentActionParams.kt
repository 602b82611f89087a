/*
 * Moshi model of action parameters in which every field may be null. The JSON keys name and
 * prerequisites map to variantName and preReqs.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentActionParams(
    @Json(name = "activityType")val activityType: String?,
    @Json(name = "name")val variantName: String?,
    @Json(name = "numberOfEntriesAssigned")val numberOfEntriesAssigned: Int?,
    @Json(name = "doingRef")val doingRef: String?,
    @Json(name = "feelingRef")val feelingRef: String?,
    @Json(name = "thinkingRef")val thinkingRef: String?,
    @Json(name = "prerequisites")val preReqs: MutableList<String>?,
    @Json(name = "categoryName")val categoryName: String?
)
