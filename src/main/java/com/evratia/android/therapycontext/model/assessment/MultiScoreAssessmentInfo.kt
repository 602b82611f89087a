package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Indicates the information specific to handle the multiple score
 * assessment.
 */
@JsonClass(generateAdapter = true)
class MultiScoreAssessmentInfo(
    @Json(name = "isAssignable")
    val isAssignable: Boolean = false,

    @Json(name = "maxEntries")
    val maxEntries: Int?,

    @Json(name = "scoreInfoList")
    val scoreInfoList: List<ScoreInfo>?,
)
