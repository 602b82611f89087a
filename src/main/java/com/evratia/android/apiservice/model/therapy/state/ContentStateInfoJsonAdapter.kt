/*
 * Reads and writes ContentStateInfo as a JSON object with three required string fields. fromJson
 * matches each name against the options table, collects values in local variables and skips
 * unknown keys together with their values. Only after endObject does it check that every field
 * arrived. toJson writes the fields in the same fixed order. The plain String adapter looked up
 * for contentName also serves status.
 */
package com.evratia.android.apiservice.model.therapy.state

import com.evratia.android.core.json.DataToString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ContentStateInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentStateInfo>() {
  /**
   * The order sets the indices used in fromJson: 0 is contentName, 1 is status, 2 is props.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentName", "status", "props")

  private val contentNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentName")

  /**
   * The DataToString qualifier routes props through the adapter registered for that annotation.
   */
  private val propsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(DataToString()), "props")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ContentStateInfo").append(')') }

  override fun fromJson(reader: JsonReader): ContentStateInfo {
    var contentName: String? = null
    var status: String? = null
    var props: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentName = contentNameAdapter.fromJson(reader) ?: throw unexpectedNull("contentName",
              "contentName", reader)
        }
        1 -> {
          status = contentNameAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
              reader)
        }
        2 -> {
          // Unlike in the hydrated model, props is required here, so a JSON null fails
          // immediately.
          props = propsAdapter.fromJson(reader) ?: throw unexpectedNull("props", "props", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"contentName":"a","status":"b"} gets this far and then throws missingProperty
    // for props.
    return ContentStateInfo(
        contentName = contentName ?: throw missingProperty("contentName", "contentName", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        props = props ?: throw missingProperty("props", "props", reader))
  }

  override fun toJson(writer: JsonWriter, model: ContentStateInfo?) {
    if (model == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentName")
    contentNameAdapter.toJson(writer, model.contentName)
    writer.name("status")
    contentNameAdapter.toJson(writer, model.status)
    writer.name("props")
    propsAdapter.toJson(writer, model.props)
    writer.endObject()
  }
}
