/*
 * Holds the list of goal categories parsed from a JSON string; fromContent returns null instead of
 * a BeldeBexContent whenever the adapter's fromJsonOrNull yields null.
 */
package com.evratia.android.beldebex.model.layoutcontext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.core.livedata.fromJsonOrNull

@JsonClass(generateAdapter = true)
class BeldeBexContent(
    @Json(name = "categories") val categories: List<CombinedGoalCategory>
) {

    companion object {

        fun fromContent(json: String): BeldeBexContent? {
            // create adapter and deserialize
            val adapter = Moshi.Builder().build().adapter(BeldeBexContent::class.java)
            return adapter.fromJsonOrNull(json)
        }
    }
}
