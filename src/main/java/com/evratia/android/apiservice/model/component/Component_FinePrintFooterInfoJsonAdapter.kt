/*
 * Converts JSON objects with optional "title" and "body" strings to and from
 * Component.FinePrintFooterInfo, using one shared String adapter for both values and ignoring any
 * other keys.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Component_FinePrintFooterInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component.FinePrintFooterInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): Component.FinePrintFooterInfo {
    reader.beginObject()
    var title: String? = null
    var body: String? = null
    // A missing key leaves its variable null, so an empty object yields both properties null, and
    // a duplicate key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> body = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Component.FinePrintFooterInfo(
        title = title,
        body = body,
    )
  }

  /**
   * Null input is refused outright; callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Component.FinePrintFooterInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Component.FinePrintFooterInfo").append(')')
     }
}
