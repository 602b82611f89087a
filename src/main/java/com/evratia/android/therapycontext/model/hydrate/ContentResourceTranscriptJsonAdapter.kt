/*
 * Converts ContentResourceTranscript to and from a JSON object with a single "html" key. fromJson
 * starts html at null, so a missing key, an explicit null and an empty object all give a
 * transcript whose html is null. Unknown keys are skipped, and a repeated "html" keeps the last
 * value. toJson always writes the "html" name and rejects a null transcript unless the adapter is
 * wrapped with nullSafe.
 */
package com.evratia.android.therapycontext.model.hydrate

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentResourceTranscriptJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentResourceTranscript>() {
  private val options: JsonReader.Options = JsonReader.Options.of("html")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "html")


  override fun fromJson(reader: JsonReader): ContentResourceTranscript {
    var html: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          html = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentResourceTranscript(
        html = html
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentResourceTranscript?) {
      val value_ = Objects.requireNonNull<ContentResourceTranscript>(value,
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("html")
      nullableStringAdapter.toJson(writer, value_.html)
      writer.endObject()
  }

  override fun toString(): String {
    // 47 is the exact length of "GeneratedJsonAdapter(ContentResourceTranscript)": 21 plus 25 plus
    // 1.
    val sb = StringBuilder(47)
    sb.append("GeneratedJsonAdapter(").append("ContentResourceTranscript").append(')')
    return sb.toString()
  }
}
