package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration for a time picker.
 */
@JsonClass(generateAdapter = true)
class TimePickerInfoModel(
    /** Minute interval for the time picker (e.g., 15, 30). */
    @Json(name = "minuteInterval")
    val minuteInterval: Int = 0,
    /** Whether to display the time in multiple segments (hour, minute, AM/PM). */
    @Json(name = "showTimeSegments")
    val showTimeSegments: Boolean = false,
    /** Default time string. */
    @Json(name = "defaultValue")
    val defaultValue: String?
) {
    /**
     * The empty companion gives extension members a receiver. defaultValue has no default, so
     * callers must always supply it.
     */
    companion object
}
