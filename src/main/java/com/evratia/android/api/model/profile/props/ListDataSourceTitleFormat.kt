/*
 * A title format: a required name plus optional parameters parsed as ListTitleParams.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListDataSourceTitleFormat(
    @Json(name = "name") val name: String,
    @Json(name = "params") val params: ListTitleParams?
)
