/*
 * Moshi-serializable reminder text that holds a title and a body, mapped to the JSON keys
 * reminderTitle and reminderBody.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ReminderDetail(
    @Json(name = "reminderTitle")
    val title: String,
    @Json(name = "reminderBody")
    val body : String
){
    companion object {

        /**
         * Built once, when the companion object is initialized, from a fresh Moshi instance with
         * no custom adapters.
         */
        private val adapter: JsonAdapter<ReminderDetail> = Moshi.Builder().build().adapter(ReminderDetail::class.java)

    }
}
