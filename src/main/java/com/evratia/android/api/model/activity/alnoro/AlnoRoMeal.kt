package com.evratia.android.api.model.activity.alnoro

import com.evratia.android.core.utils.DateTimeInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * size holds a Size raw value. When it is null, AlnoRoEntry.mealSize decides the fallback.
 */
@JsonClass(generateAdapter = true)
class AlnoRoMeal(
    @Json(name = "size") val size: String?,
    @Json(name = "time") val time: DateTimeInfo?,
)
