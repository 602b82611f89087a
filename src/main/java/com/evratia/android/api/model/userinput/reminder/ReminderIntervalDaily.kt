/*
 * Daily reminder schedule that carries only a time string, stored under the key time.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReminderIntervalDaily(
    @Json(name = "time")
    val time: String
)
