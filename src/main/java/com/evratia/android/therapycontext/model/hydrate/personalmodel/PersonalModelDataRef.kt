/*
 * Holds two optional path strings, mapped to JSON keys of the same names and both defaulting to
 * null.
 */
package com.evratia.android.therapycontext.model.hydrate.personalmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonalModelDataRef(
    @Json(name = "constantsPath") val constantsPath: String? = null,
    @Json(name = "calveLinPath") val calveLinPath: String? = null,
)
