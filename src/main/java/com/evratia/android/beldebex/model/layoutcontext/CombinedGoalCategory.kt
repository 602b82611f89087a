/*
 * One goal category as decoded from JSON; three Kotlin names differ from their JSON keys, so for
 * example maxGoalsToTrack is read from maxSelectGoalsToTrack.
 */
package com.evratia.android.beldebex.model.layoutcontext

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CombinedGoalCategory(
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "maxSelectGoalsToTrack") val maxGoalsToTrack: Int,
    @Json(name = "goalOptions") val goalOptionList: List<FormFieldOption>,
    @Json(name = "exampleGoals") val sampleGoalList: List<String>,
)
