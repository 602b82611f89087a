package com.evratia.android.apiservice.model.therapy.dehydrated

import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A therapy as the backend sends it before hydration: its description and its content tree. */
@JsonClass(generateAdapter = true)
data class TherapyDeyhdratedModel(
    @Json(name = "type") val type: String,
    @Json(name = "schemaVersion") val schemaVersion: String?,
    @Json(name = "version") val version: String,
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "requirements") val requirements: List<Requirement> = emptyList(),
    @Json(name = "props") val properties: TherapyModelProperties?
)
