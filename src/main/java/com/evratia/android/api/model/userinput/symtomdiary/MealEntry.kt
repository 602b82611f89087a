/*
 * Holds one meal record as a nullable size and a nullable time, mapped by Moshi to the JSON keys
 * "size" and "time"; the companion keeps an adapter and two shared instances.
 */
package com.evratia.android.api.model.userinput.symtomdiary

import com.evratia.android.core.utils.DateTimeInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.form.Size as MealSize

/**
 * Describes information about a meal entry
 */
@JsonClass(generateAdapter = true)
class MealEntry(
    @Json(name = "size") val size: MealSize?,
    @Json(name = "time") val time: DateTimeInfo?
) {
    companion object {
        // adapters
        private val moshiAdapter: JsonAdapter<MealEntry> =
            Moshi.Builder().build().adapter(MealEntry::class.java)
        // static ref
        val SKIPPED_MEAL_ENTRY = MealEntry(MealSize.Skipped, null)
        /**
         * Both fields are null here, unlike SKIPPED_MEAL_ENTRY, whose size is Skipped.
         */
        val EMPTY = MealEntry(null, null)
    }
}
