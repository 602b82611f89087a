/*
 * Converts JSON objects to and from Component.ImageInfo, reading width, height, fullWidth and url
 * through boxed or reference adapters so that each value may be null. fromJson collects whichever
 * known keys appear and skips the rest, and toJson writes all four keys in the same order.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Component_ImageInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component.ImageInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "fullWidth", "url")

  /**
   * Built on the boxed Integer type so that a JSON null is kept as null instead of failing; width
   * and height share this single adapter.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "fullWidth")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Component.ImageInfo {
    reader.beginObject()
    var width: Int? = null
    var height: Int? = null
    var fullWidth: Boolean? = null
    var url: String? = null
    // A key that never appears keeps its variable null, and a key given twice keeps its last
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> width = integerAdapter.fromJson(reader)
        1 -> height = integerAdapter.fromJson(reader)
        2 -> fullWidth = booleanAdapter.fromJson(reader)
        3 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every property is passed by name and may be null, so no default mask or reflective
    // constructor is needed here.
    return Component.ImageInfo(
        width = width,
        height = height,
        fullWidth = fullWidth,
        url = url,
    )
  }

  /**
   * Null input throws at once; wrap with nullSafe() to write a null ImageInfo.
   */
  public override fun toJson(writer: JsonWriter, value_: Component.ImageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    integerAdapter.toJson(writer, value_.width)
    writer.name("height")
    integerAdapter.toJson(writer, value_.height)
    writer.name("fullWidth")
    booleanAdapter.toJson(writer, value_.fullWidth)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Component.ImageInfo").append(')')
     }
}
