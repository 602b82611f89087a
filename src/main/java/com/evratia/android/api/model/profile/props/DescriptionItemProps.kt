/*
 * Holds a description item's optional text, read from the "text" JSON key.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescriptionItemProps(
    @Json(name = "text") val text: String?
)
