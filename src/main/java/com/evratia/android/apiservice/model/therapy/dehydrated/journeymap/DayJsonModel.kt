/*
 * One day entry for JSON: a required name and a description that may be null or absent.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.journeymap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DayJsonModel(
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?
)
