/*
 * Describes a text cell for Moshi: nullable analytics, title, subtitle and HTML text, plus two
 * separator flags. Unlike MenuItemProps, the flags have no defaults, so they must be passed
 * explicitly.
 */
package com.evratia.android.api.model.profile.props

import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TextCellProps(
    @Json(name = "analytics") val analyticsProps: AnalyticsProps?,
    @Json(name = "separatorAbove") val separatorAbove: Boolean,
    @Json(name = "separatorBelow") val separatorBelow: Boolean,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "htmlText") val htmlText: String?,
)
