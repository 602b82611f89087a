/*
 * Moshi adapter that converts ConstantsPath to and from a JSON object by hand. fromJson scans the
 * object's keys, reads only constantsPath and skips all others. toJson writes that single key
 * back.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ConstantsPathJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConstantsPath>() {
  /**
   * Matching against this list gives 0 for "constantsPath" and -1 for any other key, which the
   * when in fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("constantsPath")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "constantsPath")

  public override fun fromJson(reader: JsonReader): ConstantsPath {
    var constantsPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null or an absent key both leave constantsPath null, and a repeated key keeps
          // the last value.
          constantsPath = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConstantsPath(
      constantsPath = constantsPath
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConstantsPath?) {
    if (value == null) {
      // A null object is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("constantsPath")
    nullableStringAdapter.toJson(writer, value.constantsPath)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ConstantsPath").append(')')
    }
}
