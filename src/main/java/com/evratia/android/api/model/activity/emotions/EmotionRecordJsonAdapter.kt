/*
 * Converts EmotionRecord to and from a JSON object with three optional string fields. fromJson
 * matches names against a fixed options table and decodes each one with a single nullable string
 * adapter. It skips every other name and builds the record so that key, date and status keep their
 * constructor defaults. A missing key and an explicit JSON null both leave a field null. toJson
 * writes the three names in a fixed order and rejects a null record.
 */
package com.evratia.android.api.model.activity.emotions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class EmotionRecordJsonAdapter internal constructor(moshi: Moshi) :
    JsonAdapter<EmotionRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "feeling",
      "feelingCauses",
      "emotionResponse")
  /**
   * One nullable adapter is shared by all three fields because each one is an optional String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "feeling")
  @Volatile
  private var constructorRef: Constructor<EmotionRecord>? = null

  override fun fromJson(reader: JsonReader): EmotionRecord {
    var feeling: String? = null
    var feelingCauses: String? = null
    var emotionResponse: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is feeling, 1 is feelingCauses, 2 is emotionResponse, and -1 is any other name.
      when (reader.selectName(options)) {
        0 -> feeling = nullableStringAdapter.fromJson(reader)
        1 -> feelingCauses = nullableStringAdapter.fromJson(reader)
        2 -> emotionResponse = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the payload strings are passed, so key is empty, date is the current time and status is
    // null until the caller sets them.
    return EmotionRecord(
        feeling = feeling,
        feelingCauses = feelingCauses,
        emotionResponse = emotionResponse)
  }

  override fun toJson(writer: JsonWriter, value_: EmotionRecord?) {
    // Callers that need to write a nullable record must wrap the adapter with nullSafe() instead
    // of relying on this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feeling")
    nullableStringAdapter.toJson(writer, value_.feeling)
    writer.name("feelingCauses")
    nullableStringAdapter.toJson(writer, value_.feelingCauses)
    writer.name("emotionResponse")
    nullableStringAdapter.toJson(writer, value_.emotionResponse)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EmotionRecord").append(')') }
}
