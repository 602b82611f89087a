/*
 * Describes a list source from JSON: a path to the items, a selected-item context, an item content
 * name and an optional title format. All four fields are nullable.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListDataSourceProps(
    @Json(name = "itemsPath") val itemsPath: String?,
    @Json(name = "selectedItemContext") val selectedItemContext: String?,
    @Json(name = "itemContentName") val itemContentName: String?,
    @Json(name = "itemTitleFormat") val itemTitleFormat: ListDataSourceTitleFormat?
)
