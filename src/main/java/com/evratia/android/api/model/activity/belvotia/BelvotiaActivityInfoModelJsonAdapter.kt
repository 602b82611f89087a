/*
 * Converts BelvotiaActivityInfoModel to and from a JSON object holding exactly the two goal lists,
 * and both lists are required and non-null. fromJson matches each name against a prebuilt options
 * table and decodes it with one shared FormFieldOption list adapter. It skips unknown names, and
 * after the object closes it throws if either key never appeared. The transient properties are
 * left at their constructor defaults. toJson writes both lists in a fixed order and rejects a null
 * model.
 */
package com.evratia.android.api.model.activity.belvotia

import com.evratia.android.core.model.FormFieldOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class BelvotiaActivityInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelvotiaActivityInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allCustomGoals",
      "goalsToTrack")

  /**
   * One list adapter serves both fields because they share the same element type.
   */
  private val listOfFormFieldOptionAdapter: JsonAdapter<List<FormFieldOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormFieldOption::class.java),
      emptySet(), "allCustomGoals")

  @Volatile
  private var constructorRef: Constructor<BelvotiaActivityInfoModel>? = null

  override fun fromJson(reader: JsonReader): BelvotiaActivityInfoModel {
    var allCustomGoals: List<FormFieldOption>? = null
    var goalsToTrack: List<FormFieldOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options: 0 for allCustomGoals, 1 for goalsToTrack, and -1
      // for any other name.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws unexpectedNull at once rather than being treated as an
            // absent key.
            allCustomGoals = listOfFormFieldOptionAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("allCustomGoals", "allCustomGoals", reader)
        }
        1 -> goalsToTrack = listOfFormFieldOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("goalsToTrack", "goalsToTrack", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"goalsToTrack": []} finishes the loop with allCustomGoals still null, so this
    // throws missingProperty for allCustomGoals.
    if (allCustomGoals == null) {
      throw Util.missingProperty("allCustomGoals", "allCustomGoals", reader)
    }
    if (goalsToTrack == null) {
      throw Util.missingProperty("goalsToTrack", "goalsToTrack", reader)
    }

    return BelvotiaActivityInfoModel(
        allCustomGoals = allCustomGoals,
        goalsToTrack = goalsToTrack
    )
  }

  override fun toJson(writer: JsonWriter, value_: BelvotiaActivityInfoModel?) {
    // Nullable values are handled by wrapping the adapter with nullSafe(), which stops this throw
    // from being reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allCustomGoals")
    listOfFormFieldOptionAdapter.toJson(writer, value_.allCustomGoals)
    writer.name("goalsToTrack")
    listOfFormFieldOptionAdapter.toJson(writer, value_.goalsToTrack)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BelvotiaActivityInfoModel").append(')') }
}
