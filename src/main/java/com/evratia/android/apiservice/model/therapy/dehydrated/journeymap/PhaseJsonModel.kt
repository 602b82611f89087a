/*
 * One phase of the journey map: its list of days, a name, a title, and start and end day indexes,
 * all required and non-null.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.journeymap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhaseJsonModel(
    @Json(name = "days")
    val days: List<DayJsonModel>,
    @Json(name = "name")
    val name: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "startDayIndex")
    val startDayIndex: Int,
    @Json(name = "endDayIndex")
    val endDayIndex: Int
)
