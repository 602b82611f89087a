/*
 * Names where a form field's result goes and what type it has; both may be null.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FormFieldOutput(
    @Json(name = "path") val path: String?,
    @Json(name = "outputType") val outputType: String?
)
