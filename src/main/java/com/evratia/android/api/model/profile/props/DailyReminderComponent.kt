/*
 * Wraps the "props" object, parsed as DailyReminderProps, with SettingsDestination.DailyReminder
 * passed to the base.
 */
package com.evratia.android.api.model.profile.props

import app.auth.SettingsDestination
import com.squareup.moshi.Json

class DailyReminderComponent(
    @Json(name = "props") val props: DailyReminderProps
) : TargetComponentProps(SettingsDestination.DailyReminder)
