package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a score range with its grade and message.
 */
@JsonClass(generateAdapter = true)
class ScoreRange(
    @Json(name = "range")
    val range: List<Int>? = null,

    @Json(name = "grade")
    val grade: String? = null,

    @Json(name = "message")
    val message: String? = null
)
