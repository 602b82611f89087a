package com.evratia.android.apiservice.model.therapy.dehydrated.requirement

import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are optional. The JSON key is "calveLinPath", with an s, while the member is
 * userOutputPath.
 */
@JsonClass(generateAdapter = true)
class RequirementPropertyInput(
    @Json(name = "calveLinPath")
    val userOutputPath: String?,
    @Json(name = "contentState")
    val contentState: ContentStatePath?
)
