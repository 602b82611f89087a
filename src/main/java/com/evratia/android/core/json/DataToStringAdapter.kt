package com.evratia.android.core.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** Handles JSON conversions where some data is a string. */
class DataToStringAdapter {
  /** Converts a UTF-8 string to JSON. */
  @ToJson fun toJson(writer: JsonWriter, @DataToString value: String?) {
    // Collect string value
    val jsonBytes = value?.toByteArray()

    // Write the value
    if (jsonBytes != null) {
      writer.value(String(jsonBytes))
    } else {
      // A null value is written as JSON null.
      writer.nullValue()
    }
  }

  /** Re-encodes the read value as a JSON string. */
  @FromJson
  @DataToString
  fun fromJson(reader: JsonReader, delegate: JsonAdapter<Any>): String? {
    val messageValue = reader.readJsonValue()
    // The delegate serializes the read value back to JSON text, so callers get a JSON string
    // rather than a parsed object.
    return delegate.toJson(messageValue)
  }


}
