/*
 * Holds one completed assessment result. The JSON key date maps to completedDate, and assignedDate
 * and entryIndex may be null.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssessmentEntryResult(
    @Json(name = "name") val name: String,
    @Json(name = "score") val score: Int,
    @Json(name = "date") val completedDate: String,
    @Json(name = "assignedDate") val assignedDate: String?,
    @Json(name = "entryIndex") val entryIndex: Int?
)
