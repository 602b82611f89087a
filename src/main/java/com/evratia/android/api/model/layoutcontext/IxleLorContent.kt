/*
 * Names where a layout finds its selected activities and all of its activities, as a user-output
 * path and a constants path, plus an optional goals content name. fromJson decodes these with a
 * Moshi built on each call.
 */
package com.evratia.android.api.model.layoutcontext

import app.core.livedata.fromJsonOrNull
import com.evratia.android.therapycontext.model.hydrate.ConstantsPath
import com.evratia.android.therapycontext.model.hydrate.UserOutputPath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class IxleLorContent(
    @Json(name = "selectedActivitiesRef")
    val selectedActivitiesRef: UserOutputPath,
    @Json(name = "allActivitiesRef")
    val allActivitiesRef: ConstantsPath,
    @Json(name = "myGoalsContentName")
    val myGoalsContentName: String?
) {
    companion object {
        fun fromJson(json: String): IxleLorContent? {
            // The Moshi has no added adapters, so the two path types are decoded with whatever
            // adapters Moshi resolves for them by default.
            val adapter = Moshi.Builder().build().adapter(IxleLorContent::class.java)
            return adapter.fromJsonOrNull(json)
        }
    }
}
