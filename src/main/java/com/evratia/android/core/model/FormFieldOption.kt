/*
 * Pairs an option name with its display label and converts it to and from JSON through one shared
 * Moshi adapter; toJsonObject serializes with that adapter and then parses the text with org.json.
 */
package com.evratia.android.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.errors.ApiFailureException
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class FormFieldOption(
  @Json(name = "name")
  val name: String,
  @Json(name = "label")
  val label: String
) {
  fun toJsonObject(): JSONObject {
    val jsonString = adapter.toJson(this)
    return JSONObject(jsonString)
  }

  companion object {
    private val adapter = Moshi.Builder().build().adapter(FormFieldOption::class.java)


    /**
     * Throws ApiFailureException when parsing yields null.
     */
    fun fromJson(jsonString: String): FormFieldOption {
      return adapter.fromJson(jsonString) ?: throw ApiFailureException("Unable to parse FormFieldOption")
    }
  }
}
