/*
 * Holds the list of ProfileItem entries found under the settings key. The companion builds one
 * Moshi adapter through buildProfileMoshi when it is initialised and reuses it for every call.
 * ProfileConfiguration.fromJson, by contrast, builds a new adapter on each call.
 */
package com.evratia.android.api.model.profile

import app.core.livedata.fromJsonOrNull
import app.rx.buildProfileMoshi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class SettingsContent(
    @Json(name = "items") val items: List<ProfileItem>
) {
    companion object {
        private val moshiAdapter : JsonAdapter<SettingsContent> =
            Moshi.Builder().buildProfileMoshi().adapter(SettingsContent::class.java)

        fun fromJson(json: String) : SettingsContent? {
            return moshiAdapter.fromJsonOrNull(json)
        }
    }
}
