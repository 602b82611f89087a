/*
 * Describes a nested menu for Moshi. Its heading, description, list data source and ProfileItem
 * entries are all nullable.
 */
package com.evratia.android.api.model.profile.props

import com.evratia.android.api.model.profile.ProfileItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TargetMenuProps(
    @Json(name = "heading") val heading: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "listDataSource") val listDataSource: ListDataSourceProps?,
    @Json(name = "items") val items: List<ProfileItem>?,
)
