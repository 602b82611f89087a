package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * calveLinPath is required and non-null in JSON.
 */
@JsonClass(generateAdapter = true)
class UserOutputPath(
    @Json(name = "calveLinPath")
    val calveLinPath: String
)
