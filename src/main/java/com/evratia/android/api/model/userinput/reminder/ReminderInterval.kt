/*
 * Describes when a reminder fires: either a one-time date and time, or a daily time. Both fields
 * are nullable, and nothing here requires exactly one of them to be set.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ReminderInterval(
    @Json(name = "remindOnce")
    val remindOnce : ReminderIntervalOnce?,
    @Json(name = "remindDaily")
    val remindDaily: ReminderIntervalDaily?

){
    companion object {

        /**
         * Each of these three adapters comes from its own newly built Moshi instance, so none of
         * them shares registered adapters or caches with the others.
         */
        private val adapter: JsonAdapter<ReminderInterval> = Moshi.Builder().build().adapter(ReminderInterval::class.java)
        private val dailyAdapter: JsonAdapter<ReminderIntervalDaily> = Moshi.Builder().build().adapter(ReminderIntervalDaily::class.java)
        private val onceAdapter: JsonAdapter<ReminderIntervalOnce> = Moshi.Builder().build().adapter(ReminderIntervalOnce::class.java)

    }

}
