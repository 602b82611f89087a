/*
 * Converts DayJsonModel to and from a JSON object with Moshi, fetching both field adapters from
 * the Moshi instance once, at construction. fromJson gathers values by key into nullable locals
 * and builds the model only after the object closes, so keys may come in any order; toJson writes
 * both keys in a fixed order.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.journeymap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DayJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<DayJsonModel>() {
  /**
   * selectName returns the index into this list: 0 for "name", 1 for "description", and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(DayJsonModel)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DayJsonModel").append(')') }

  override fun fromJson(reader: JsonReader): DayJsonModel {
    var name: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; an explicit null name fails here, while an
        // absent name fails after the loop.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DayJsonModel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: DayJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
