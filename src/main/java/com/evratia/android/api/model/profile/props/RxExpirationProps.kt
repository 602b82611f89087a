/*
 * Holds one required, non-null productName for Moshi to parse.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RxExpirationProps(@Json(name = "productName") val productName: String)
