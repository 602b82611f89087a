/*
 * Title parameters holding one required prefix, read from the "titlePrefix" key.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListTitleParams(
    @Json(name = "titlePrefix") val titlePrefix: String
)
