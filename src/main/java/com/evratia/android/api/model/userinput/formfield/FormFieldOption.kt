/*
 * Represents one selectable form option as a required name and display label, so the generated
 * Moshi adapter rejects JSON lacking either key.
 */
package com.evratia.android.api.model.userinput.formfield

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal data class FormFieldOption(
    @Json(name = "name") val name: String,
    @Json(name = "label") val label: String
) {
  companion object {
    private val moshiAdapter: JsonAdapter<FormFieldOption> = Moshi.Builder().build()
        .adapter(FormFieldOption::class.java)
  }
}
