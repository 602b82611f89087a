/*
 * Converts TextCellProps to and from a JSON object with Moshi. Reading walks the object key by
 * key, matches each name against a fixed options table, and hands the value to one of three
 * delegate adapters. It builds the object only after the closing brace. Writing emits all six keys
 * in table order. The two separator booleans are the only required fields.
 */
package com.evratia.android.api.model.profile.props

import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class TextCellPropsJsonAdapter(moshi: Moshi) : JsonAdapter<TextCellProps>() {
  /**
   * Each name's position in this list is its branch number in the when of fromJson, so reordering
   * the list would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("analytics", "separatorAbove",
      "separatorBelow", "title", "subtitle", "htmlText")

  private val nullableAnalyticsPropsAdapter:
      JsonAdapter<AnalyticsProps?> = moshi.adapter(AnalyticsProps::class.java, emptySet(),
      "analyticsProps")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "separatorAbove")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun fromJson(reader: JsonReader): TextCellProps? {
    reader.beginObject()
    var analyticsProps: AnalyticsProps? = null
    var separatorAbove: Boolean? = null
    var separatorBelow: Boolean? = null
    var title: String? = null
    var subtitle: String? = null
    var htmlText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> analyticsProps = nullableAnalyticsPropsAdapter.fromJson(reader)
        // A null value for a present separator key fails here with the reader's path, separately
        // from the missing-key error raised after the loop.
        1 -> separatorAbove = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("separatorAbove", "separatorAbove", reader)
        2 -> separatorBelow = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("separatorBelow", "separatorBelow", reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> subtitle = nullableStringAdapter.fromJson(reader)
        5 -> htmlText = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Values wait in locals until here, so key order in the JSON does not matter; for example
    // {"title":"Hi","separatorAbove":true} passes the loop but throws missingProperty for
    // separatorBelow.
    return TextCellProps(
        analyticsProps = analyticsProps,
        separatorAbove = separatorAbove ?: throw
            Util.missingProperty("separatorAbove", "separatorAbove", reader),
        separatorBelow = separatorBelow ?: throw
            Util.missingProperty("separatorBelow", "separatorBelow", reader),
        title = title, subtitle = subtitle, htmlText = htmlText)
  }

  override fun toJson(writer: JsonWriter, value_: TextCellProps?) {
    val value_ = Objects.requireNonNull<TextCellProps>(value_,
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Null nullable fields are still written as JSON null, so the output carries every key even
    // when most are empty.
    writer.beginObject()
    writer.name("analytics")
    nullableAnalyticsPropsAdapter.toJson(writer, value_.analyticsProps)
    writer.name("separatorAbove")
    booleanAdapter.toJson(writer, value_.separatorAbove)
    writer.name("separatorBelow")
    booleanAdapter.toJson(writer, value_.separatorBelow)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("htmlText")
    nullableStringAdapter.toJson(writer, value_.htmlText)
    writer.endObject()
  }

  /**
   * The 35 only presizes the builder; the text produced is GeneratedJsonAdapter(TextCellProps).
   */
  override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("TextCellProps").append(')')
	}
}
