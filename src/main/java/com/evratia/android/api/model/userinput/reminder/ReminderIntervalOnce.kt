/*
 * One-time reminder schedule that holds a date string and a time string, both required.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReminderIntervalOnce(
   @Json(name = "date")
    val date: String,
    @Json(name = "time")
    val time: String
)
