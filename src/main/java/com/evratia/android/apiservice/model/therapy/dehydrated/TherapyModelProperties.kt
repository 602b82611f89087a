/*
 * Holds therapy configuration read from JSON by a Moshi-generated adapter: constants, content and
 * resource lists, styles, an optional structure string and journey map, with the structure string
 * turned into a SessionType when each instance is built.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated

import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.apiservice.model.therapy.dehydrated.journeymap.JourneyMapJsonModel
import com.evratia.android.core.json.DataToString
import app.core.result.SessionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * List fields absent from the JSON become empty lists, while structure and journeyMap may be null.
 */
@JsonClass(generateAdapter = true)
data class TherapyModelProperties(
    @Json(name = "constants")
    @DataToString
    val constants: String,
    @Json(name = "therapyContent")
    val therapyContent: List<ContentReference> = emptyList(),
    @Json(name = "onboarding")
    val onboarding: List<ResourceModel> = emptyList(),
    @Json(name = "resourceContent")
    val resourceContent: List<ResourceModel> = emptyList(),
    @Json(name = "assessments")
    val assessments: List<ResourceModel> = emptyList(),
    @Json(name = "styles")
    val styles: List<Style> = emptyList(),
    @Json(name = "therapyStructure")
    val structure: String?,
    @Json(name = "journeyMapInfo")
    val journeyMap: JourneyMapJsonModel?
) {
    /**
     * This is evaluated once at construction, including when structure is null, not on each read.
     */
    val structureInfo: SessionType = SessionType.fromRawValue(structure)
}
