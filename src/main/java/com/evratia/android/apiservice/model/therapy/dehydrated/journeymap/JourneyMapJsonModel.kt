/*
 * The top-level journey map read from JSON: the title, ordered phases and day count are required,
 * and currentDayProgress may be null.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.journeymap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JourneyMapJsonModel(
    @Json(name = "title")
    val title: String,
    @Json(name = "phases")
    val phases: List<PhaseJsonModel>,
    @Json(name = "numberOfDays")
    val numberOfDays: Int,
    @Json(name = "currentDayProgress")
    val currentDayProgress: Double?
)
