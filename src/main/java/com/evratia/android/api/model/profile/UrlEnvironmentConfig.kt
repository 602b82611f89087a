/*
 * Holds one optional URL per environment under the keys "development", "staging" and "production".
 * The constants repeat those keys, and envFromBuild is fixed to PROD.
 */
package com.evratia.android.api.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UrlEnvironmentConfig(
    @Json(name = "development") val devUrl: String?,
    @Json(name = "staging") val stagingUrl: String?,
    @Json(name = "production") val prodUrl: String?
) {
    companion object {
        const val DEV = "development"
        const val STAGING = "staging"
        const val PROD = "production"

        val envFromBuild : String = PROD
    }
}
