/*
 * Holds a segment's name and title and offers fromJson, which parses one JSON object through moshi
 * and returns null instead of throwing on bad input.
 */
package com.evratia.android.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Segmented select category:
 * Segment name and title.
 */
@JsonClass(generateAdapter = true)
class SegmentedSelectCategory (

    @Json(name = "name") val name: String,

    @Json(name = "title") val title: String
) {

    companion object {
        fun fromJson(jsonString: String): SegmentedSelectCategory? {
            // Parse single json object
            val categoryJsonAdapter =
                Moshi.Builder().build().adapter(SegmentedSelectCategory::class.java)

            var jsonParseResult: SegmentedSelectCategory? = null
            try {
                jsonParseResult = categoryJsonAdapter.fromJson(jsonString)
            } catch (ex: Exception) {
                // Invalid input yields null
            }
            return jsonParseResult
        }
    }
}
