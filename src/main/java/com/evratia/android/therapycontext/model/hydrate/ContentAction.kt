/*
 * Moshi model for a named action, where the name is required and the params are optional.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentAction (
    @Json(name = "name")val name: String,
    @Json(name = "params")val params: ContentActionParams?
    )
