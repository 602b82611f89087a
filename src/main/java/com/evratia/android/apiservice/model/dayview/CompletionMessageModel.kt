/*
 * Completion message with a title and a message read from the JSON key body.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletionMessageModel(
    @Json(name = "title") val title: String,
    @Json(name = "body") val message: String,
)
