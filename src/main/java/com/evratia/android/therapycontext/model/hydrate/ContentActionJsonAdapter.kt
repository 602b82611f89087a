/*
 * Moshi adapter for ContentAction. fromJson reads name and params from one JSON object in any
 * order and skips unknown keys, then builds the object. toJson writes both keys back. Name is
 * required, while params is optional and is parsed by the adapter Moshi supplies for
 * ContentActionParams.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContentActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableContentActionParamsAdapter: JsonAdapter<ContentActionParams?> =
      moshi.adapter(ContentActionParams::class.java, emptySet(), "params")

  public override fun fromJson(reader: JsonReader): ContentAction {
    var name: String? = null
    var params: ContentActionParams? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name fails at once with unexpectedNull, even if a later key
        // would have supplied a value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          // A null or absent params stays null, and a repeated params key keeps the last value
          // read.
          params = nullableContentActionParamsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no name key appeared at all, missingProperty throws here. For example, {"params":{}} is
    // read completely and then fails at this point.
    return ContentAction(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      params = params
    )
  }

  public override fun toJson(writer: JsonWriter, value: ContentAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("params")
    nullableContentActionParamsAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ContentAction").append(')')
    }
}
