/*
 * Moshi model holding one optional constantsPath string read from JSON.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConstantsPath (@Json(name = "constantsPath")val constantsPath: String?)
