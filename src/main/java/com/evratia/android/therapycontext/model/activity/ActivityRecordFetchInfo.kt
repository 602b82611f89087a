/*
 * Holds a record type, an optional name and a filter flag read from JSON; filterCompleted is false
 * when the key is absent.
 */
package com.evratia.android.therapycontext.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityRecordFetchInfo(
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String?,
    @Json(name = "filterCompleted") val filterCompleted: Boolean = false
) {

    companion object
}
