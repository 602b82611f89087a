/*
 * Generated-style Moshi adapter for BelvotiaPayload, where both fields are optional and nullable.
 * fromJson reads both keys with one shared list adapter and skips every other key. A key that is
 * missing or explicitly null leaves its list null. toJson writes both names every time.
 */
package com.evratia.android.api.model.activity.belvotia

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BelvotiaPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<BelvotiaPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("goalsToTrack",
      "allCustomGoals")

  /**
   * One adapter serves both keys because both fields share the type List<FormFieldOption>?.
   */
  private val nullableListOfFormFieldOptionAdapter: JsonAdapter<List<FormFieldOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormFieldOption::class.java),
      emptySet(), "goalsToTrack")

  override fun fromJson(reader: JsonReader): BelvotiaPayload {
    var goalsToTrack: List<FormFieldOption>? = null
    var allCustomGoals: List<FormFieldOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values.
      when (reader.selectName(options)) {
        -1 -> { reader.skipName()
                reader.skipValue()
              }
        0 -> goalsToTrack = nullableListOfFormFieldOptionAdapter.fromJson(reader)
        1 -> allCustomGoals = nullableListOfFormFieldOptionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No required-field checks are made, so an empty object gives a payload with both lists null.
    return BelvotiaPayload(
        goalsToTrack = goalsToTrack,
        allCustomGoals = allCustomGoals
    )
  }

  override fun toJson(writer: JsonWriter, value_: BelvotiaPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null list is written as null or left out depends on the writer's serializeNulls
    // setting.
    writer.name("goalsToTrack")
    nullableListOfFormFieldOptionAdapter.toJson(writer, value_.goalsToTrack)
    writer.name("allCustomGoals")
    nullableListOfFormFieldOptionAdapter.toJson(writer, value_.allCustomGoals)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BelvotiaPayload").append(')') }
}
