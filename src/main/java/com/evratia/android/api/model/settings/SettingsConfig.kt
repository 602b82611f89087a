/*
 * Models a settings payload of a context string and its SettingsContent, read with a Moshi
 * instance set up by buildProfileMoshi.
 */
package com.evratia.android.api.model.settings

import com.evratia.android.api.model.profile.SettingsContent
import com.evratia.android.core.json.DataToString
import app.core.livedata.fromJsonOrNull
import app.rx.buildProfileMoshi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SettingsConfig(
    @Json(name = "context") @DataToString val context: String,
    @Json(name = "content") val content: SettingsContent
) {
  companion object {
    private val moshiAdapter: JsonAdapter<SettingsConfig> = Moshi.Builder().buildProfileMoshi()
        .adapter(SettingsConfig::class.java)

    /**
     * Every call reuses the one adapter built with the companion, and fromJsonOrNull governs how
     * unparseable input is reported.
     */
    fun fromJson(json: String): SettingsConfig? = moshiAdapter.fromJsonOrNull(json)
  }
}
