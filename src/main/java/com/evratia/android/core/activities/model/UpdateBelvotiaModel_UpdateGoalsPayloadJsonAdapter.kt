/*
 * Converts UpdateGoalsPayload to and from a JSON object with the keys allCustomGoals and
 * goalsToTrack, using one shared adapter for lists of FormFieldOption taken from the supplied
 * Moshi instance. fromJson accepts the keys in any order, drops names it does not know, and builds
 * the payload only after the closing brace, once both lists are known. toJson writes both keys in
 * a fixed order and does not accept a null payload.
 */
package com.evratia.android.core.activities.model

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateBelvotiaModel_UpdateGoalsPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateBelvotiaModel.UpdateGoalsPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allCustomGoals", "goalsToTrack")

  private val formFieldOptionsAdapter: JsonAdapter<List<FormFieldOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FormFieldOption::class.java), emptySet(), "allCustomGoals")

  public override fun fromJson(reader: JsonReader): UpdateBelvotiaModel.UpdateGoalsPayload {
    var allCustomGoals: List<FormFieldOption>? = null
    var goalsToTrack: List<FormFieldOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Maps the name to its position in options: 0 and 1 for the two known keys, and -1 for
      // anything else; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // A key present with a null value fails at once with unexpectedNull.
        0 -> allCustomGoals = formFieldOptionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("allCustomGoals", "allCustomGoals", reader)
        1 -> goalsToTrack = formFieldOptionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("goalsToTrack", "goalsToTrack", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after every name has been read; a key that was never seen throws
    // missingProperty, and an empty list still passes.
    return UpdateBelvotiaModel.UpdateGoalsPayload(
        allCustomGoals = allCustomGoals ?: throw Util.missingProperty("allCustomGoals", "allCustomGoals",
        reader),
        goalsToTrack = goalsToTrack ?: throw Util.missingProperty("goalsToTrack", "goalsToTrack", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateBelvotiaModel.UpdateGoalsPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allCustomGoals")
    formFieldOptionsAdapter.toJson(writer, value_.allCustomGoals)
    writer.name("goalsToTrack")
    formFieldOptionsAdapter.toJson(writer, value_.goalsToTrack)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(")
      append("UpdateBelvotiaModel.UpdateGoalsPayload")
      append(')')
  }
}
