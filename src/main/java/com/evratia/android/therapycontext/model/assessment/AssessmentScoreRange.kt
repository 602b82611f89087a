/*
 * Pairs an integer list with a grade and message; all three are required and have no defaults.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssessmentScoreRange(
    @Json(name = "range") val range: List<Int>,
    @Json(name = "grade") val grade: String,
    @Json(name = "message") val message: String
)
