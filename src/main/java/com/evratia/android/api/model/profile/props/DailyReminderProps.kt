/*
 * Daily reminder data from JSON: an optional default time and an optional product name, both kept
 * as raw strings.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyReminderProps(
    @Json(name = "defaultTime") val defaultTime: String?,
    @Json(name = "productName") val productName: String?
)
