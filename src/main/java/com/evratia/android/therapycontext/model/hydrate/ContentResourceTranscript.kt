/*
 * Holds a transcript's optional html string, for Moshi to read and write.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentResourceTranscript(
  @Json(name = "html") val html: String?
)
