/*
 * Wraps the "props" object as ManageAccountProps, with SettingsDestination.ManageAccount passed to
 * the base.
 */
package com.evratia.android.api.model.profile.props

import app.auth.SettingsDestination
import com.squareup.moshi.Json

class ManageAccountComponent(
    @Json(name = "props") private val props: ManageAccountProps
) : TargetComponentProps(SettingsDestination.ManageAccount)
