/*
 * Holds how many days before and after a reference date a date picker may reach; both values
 * default to zero.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.max

@JsonClass(generateAdapter = true)
class DatePickerInfoModel(
    @Json(name = "maxDaysInPast") maxDaysInPast: Int = 0, // 0 <= X <= INT_MAX
    @Json(name = "maxDaysInFuture") maxDaysInFuture: Int = 0 // 0 <= X <= INT_MAX
) {
    /**
     * Negative input is clamped, so -5 becomes 0.
     */
    val maxDaysInPast = max(0, maxDaysInPast)
    val maxDaysInFuture = max(0, maxDaysInFuture)

    companion object
}
