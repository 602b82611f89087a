/*
 * Converts SourceLinkModel to and from a JSON object with title and url keys, both required
 * non-null strings read through one shared String adapter. fromJson matches keys by their index in
 * options, skips other keys and throws when either value is null or missing. toJson rejects a null
 * model.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public
class SourceLinkModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SourceLinkModel>() {
  /**
   * Index 0 is title and index 1 is url, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(SourceLinkModel)"

  override fun fromJson(reader: JsonReader): SourceLinkModel {
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null fails at once through unexpectedNull. An absent key fails only here, through
    // missingProperty, after the whole object has been consumed.
    return SourceLinkModel(
        title = title ?: throw missingProperty("title", "title", reader),
        url = url ?: throw missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SourceLinkModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
