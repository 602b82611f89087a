package com.evratia.android.apiservice.model.therapy.dehydrated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Where a requirement reads a value: the content state of the content [name], at [path]. */
@JsonClass(generateAdapter = true)
data class ContentStatePath(
    @Json(name = "name") val name: String,
    @Json(name = "path") val path: String?
)
