/*
 * Holds the "props" JSON value as a String annotated @DataToString, with
 * SettingsDestination.Attributions passed to the base.
 */
package com.evratia.android.api.model.profile.props

import app.auth.SettingsDestination
import com.evratia.android.core.json.DataToString
import com.squareup.moshi.Json

class AttributionsComponent(
    @Json(name = "props") @DataToString private val props: String
) : TargetComponentProps(SettingsDestination.Attributions)
