/*
 * Abstract base holding a nullable SettingsDestination read from JSON key name.
 */
package com.evratia.android.api.model.profile.props

import app.auth.SettingsDestination
import com.squareup.moshi.Json

abstract class TargetComponentProps protected constructor(@Json(name = "name") val type: SettingsDestination?)
