/*
 * Generated-style Moshi adapter that maps ConfigurableAlnoRoEntry to and from a JSON object with a
 * single key, dateKey. Reading skips every other key, so anything else in the payload is lost here
 * and can only survive through the entry's calveLin field.
 */
package com.evratia.android.api.model.activity.alnoro

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigurableAlnoRoEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigurableAlnoRoEntry>() {
  /**
   * Index 0 of these options is dateKey, which matches the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateKey")

  @Volatile
  private var constructorRef: Constructor<ConfigurableAlnoRoEntry>? = null

  override fun fromJson(reader: JsonReader): ConfigurableAlnoRoEntry {
    var dateKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A return of -1 means an unknown key; its name and whole value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A missing key or an explicit null both leave dateKey null; if the key repeats, the last
        // value wins.
        0 -> dateKey = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only dateKey is passed, so the transient fields keep their null defaults.
    return ConfigurableAlnoRoEntry(
        dateKey = dateKey
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigurableAlnoRoEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateKey")
    // A null dateKey is passed on to the nullable adapter rather than rejected.
    nullableStringAdapter.toJson(writer, value_.dateKey)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ConfigurableAlnoRoEntry").append(')')
        }
}
