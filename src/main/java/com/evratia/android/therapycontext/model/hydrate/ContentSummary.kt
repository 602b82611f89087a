/*
 * Describes content by a duration and five flags for which media and inputs it has. Every
 * parameter has a default, so any omitted value comes out as 0 or false.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentSummary(
  @Json(name = "duration") val duration: Int = 0,
  @Json(name = "hasVideo") val hasVideo: Boolean = false,
  @Json(name = "hasAudio") val hasAudio: Boolean = false,
  @Json(name = "hasText") val hasText: Boolean = false,
  @Json(name = "hasInputFields") val hasInputFields: Boolean = false,
  @Json(name = "hasAssessment") val hasAssessment: Boolean = false
)
