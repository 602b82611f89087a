/*
 * Holds two optional lists of FormFieldOption, stored under the keys goalsToTrack and
 * allCustomGoals.
 */
package com.evratia.android.api.model.activity.belvotia

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BelvotiaPayload(
  @Json(name = "goalsToTrack") val goalsToTrack: List<FormFieldOption>?,
  @Json(name = "allCustomGoals") val allCustomGoals: List<FormFieldOption>?
)
