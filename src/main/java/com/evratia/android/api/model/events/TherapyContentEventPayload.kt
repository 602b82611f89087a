package com.evratia.android.api.model.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field may be absent or null; calveLin accepts any JSON value, which Moshi reads as
 * maps, lists, strings, doubles or booleans.
 */
@JsonClass(generateAdapter = true)
class TherapyContentEventPayload(
    @Json(name = "contentName") val contentName: String?,
    @Json(name = "contentPath") val contentPath: List<String?>?,
    @Json(name = "contentStyle") val contentStyle: String?,
    @Json(name = "contentType") val contentType: String?,
    @Json(name = "displayTitle") val displayTitle: String?,
    @Json(name = "sessionName") val sessionName: String?,
    @Json(name = "sessionTitle") val sessionTitle: String?,
    @Json(name = "calveLin") val calveLin: Any?
)
