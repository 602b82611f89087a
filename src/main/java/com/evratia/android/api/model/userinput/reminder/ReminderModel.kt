/*
 * Identified reminder record: an id plus a title and a body under the keys id, reminderTitle and
 * reminderBody. The title and body keys are the same ones ReminderDetail uses.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ReminderModel (

    @Json(name = "id")
    val identifier : String,
    @Json(name = "reminderTitle")
    val title: String,
    @Json(name = "reminderBody")
    val body : String
        ) {

        companion object {

        /**
         * Built from its own fresh Moshi instance when the companion object is initialized.
         */
        private val moshiAdapter: JsonAdapter<ReminderModel> = Moshi.Builder().build().adapter(ReminderModel::class.java)

    }
}
