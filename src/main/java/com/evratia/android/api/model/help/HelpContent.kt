/*
 * Holds profile items read from the JSON key "items"; the adapter is built once in the companion
 * and every fromJson call reuses it, returning whatever fromJsonOrNull yields.
 */
package com.evratia.android.api.model.help

import app.core.livedata.fromJsonOrNull
import app.rx.buildProfileMoshi
import com.evratia.android.api.model.profile.ProfileItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class HelpContent(
    @Json(name = "items")
    val items: List<ProfileItem>
) {
    companion object {
        private val moshiAdapter = Moshi.Builder().buildProfileMoshi()
            .adapter(HelpContent::class.java)        

        fun fromJson(json: String) = moshiAdapter.fromJsonOrNull(json)
    }
}
