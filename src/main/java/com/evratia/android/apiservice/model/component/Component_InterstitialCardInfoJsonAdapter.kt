/*
 * Converts JSON objects with title, body and backgroundImageUrl strings to and from
 * Component.InterstitialCardInfo. All three values go through one nullable String adapter, unknown
 * keys are skipped, and toJson writes the keys back in option order.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Component_InterstitialCardInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component.InterstitialCardInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body",
      "backgroundImageUrl")

  /**
   * Shared by all three keys because each one is a nullable string.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): Component.InterstitialCardInfo {
    reader.beginObject()
    var title: String? = null
    var body: String? = null
    var backgroundImageUrl: String? = null
    // Missing keys stay null and a repeated key keeps its last value, so even an empty object
    // decodes without error.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> body = stringAdapter.fromJson(reader)
        2 -> backgroundImageUrl = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every argument may be null, so the constructor is called directly with no default-value
    // handling.
    return Component.InterstitialCardInfo(
        title = title,
        body = body,
        backgroundImageUrl = backgroundImageUrl,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Component.InterstitialCardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("backgroundImageUrl")
    stringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Component.InterstitialCardInfo").append(')')
     }
}
