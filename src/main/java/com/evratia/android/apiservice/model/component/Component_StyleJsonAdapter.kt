/*
 * Converts Component.Style to and from a JSON object with Moshi's streaming reader and writer. The
 * two nested objects go to whatever adapters the Moshi instance supplies for Component.ThemeColor
 * and Component.UrlStyle. Reading collects each recognised key into a local, skips every other
 * key, and builds the Style only once the object has closed. Writing emits all five keys in a
 * fixed order. In both directions the JSON key textColor corresponds to the model property
 * textThemeColor.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Component.Style>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson must be renumbered if a key is added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerType", "buttonType", "textColor", "urlStyle", "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerType")

    private val themeColorAdapter: JsonAdapter<Component.ThemeColor> = moshi.adapter(Component.ThemeColor::class.java, emptySet(), "textThemeColor")

    private val urlStyleAdapter: JsonAdapter<Component.UrlStyle> = moshi.adapter(Component.UrlStyle::class.java, emptySet(), "urlStyle")

    override fun fromJson(reader: JsonReader): Component.Style {
        // Every field is optional. An absent key, or a string key whose value is JSON null, leaves
        // its local null, and a repeated key keeps the last value read. An empty object gives a
        // Style with all five properties null.
        var bannerType: String? = null
        var buttonType: String? = null
        var textColor: Component.ThemeColor? = null
        var urlStyle: Component.UrlStyle? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bannerType = stringAdapter.fromJson(reader)
                1 -> buttonType = stringAdapter.fromJson(reader)
                2 -> textColor = themeColorAdapter.fromJson(reader)
                3 -> urlStyle = urlStyleAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Component.Style(
            bannerType = bannerType,
            buttonType = buttonType,
            textThemeColor = textColor,
            urlStyle = urlStyle,
            imageUrl = imageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: Component.Style?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerType")
        stringAdapter.toJson(writer, value.bannerType)
        writer.name("buttonType")
        stringAdapter.toJson(writer, value.buttonType)
        writer.name("textColor")
        themeColorAdapter.toJson(writer, value.textThemeColor)
        writer.name("urlStyle")
        urlStyleAdapter.toJson(writer, value.urlStyle)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("Component.Style")
        append(')')
    }
}
