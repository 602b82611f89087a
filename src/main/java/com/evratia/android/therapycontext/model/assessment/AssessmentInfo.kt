/*
 * Describes an assessment's settings: whether it can be assigned (false unless given), an optional
 * entry limit, a valid score range, a reference score and a list of score ranges.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssessmentInfo(
    @Json(name = "isAssignable") val isAssignable: Boolean = false,
    @Json(name = "maxEntries") val maxEntries: Int?,
    @Json(name = "validScoreRange") val validScoreRange: List<Int>?,
    @Json(name = "averageReferenceScore") val averageReferenceScore: Int?,
    @Json(name = "scoreRanges") val scoreRanges: List<AssessmentScoreRange>?
)
