/*
 * Describes one menu entry that Moshi parses. The two separator flags default to false when
 * absent. The rest are nullable: analytics, title, prerequisite strings and several targets
 * (content name, nested menu, URL key, component). JSON key targetURLKey maps to property
 * targetUrlKey.
 */
package com.evratia.android.api.model.profile.props

import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MenuItemProps(
    @Json(name = "analytics") val analyticsProps: AnalyticsProps?,
    @Json(name = "separatorAbove") val separatorAbove: Boolean = false,
    @Json(name = "separatorBelow") val separatorBelow: Boolean = false,
    @Json(name = "title") val title: String?,
    @Json(name = "prerequisites") val prerequisites: List<String>?,
    @Json(name = "targetContentName") val targetContentName: String?,
    @Json(name = "targetMenu") val targetMenu: TargetMenuProps?,
    @Json(name = "targetURLKey") val targetUrlKey: String?,
    @Json(name = "targetComponent") val targetComponent: TargetComponentProps?
)
