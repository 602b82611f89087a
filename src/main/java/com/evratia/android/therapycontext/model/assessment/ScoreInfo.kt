package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds various score info required for evaluating assessment scores.
 */
@JsonClass(generateAdapter = true)
class ScoreInfo(
    @Json(name = "scoreId")
    var scoreId: String? = null,

    @Json(name = "validScoreRange")
    var validScoreRange: List<Int>? = null,

    @Json(name = "averageReferenceScore")
    var averageReferenceScore: Int? = null,

    @Json(name = "scoreRanges")
    var scoreRanges: List<ScoreRange>? = null,
)
