/*
 * Groups the optional breakfast, lunch and dinner meals of one diary entry; any may be null.
 */
package com.evratia.android.api.model.activity.alnoro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AlnoRoMealEntry(
    @Json(name = "breakfast") var breakfast: AlnoRoMeal?,
    @Json(name = "lunch") var lunch: AlnoRoMeal?,
    @Json(name = "dinner") var dinner: AlnoRoMeal?,
)
