/*
 * Converts Component.UrlStyle to and from a JSON object with a nested textColor object and an
 * underlined flag. The colour goes to Moshi's ThemeColor adapter and the flag to its Boolean
 * adapter; unknown keys are skipped and absent keys leave null. As in the Style adapter, the JSON
 * key textColor fills the textThemeColor property.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_UrlStyleJsonAdapter(moshi: Moshi) : JsonAdapter<Component.UrlStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("textColor", "underlined")

    private val themeColorAdapter: JsonAdapter<Component.ThemeColor> = moshi.adapter(Component.ThemeColor::class.java, emptySet(), "textThemeColor")

    /**
     * javaObjectType requests the boxed Boolean, whose standard Moshi adapter accepts JSON null,
     * so underlined can come back null. The primitive boolean adapter would throw on null instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "underlined")

    override fun fromJson(reader: JsonReader): Component.UrlStyle {
        var textColor: Component.ThemeColor? = null
        var underlined: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textColor = themeColorAdapter.fromJson(reader)
                1 -> underlined = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Component.UrlStyle(
            textThemeColor = textColor,
            underlined = underlined,
        )
    }

    override fun toJson(writer: JsonWriter, value: Component.UrlStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textColor")
        themeColorAdapter.toJson(writer, value.textThemeColor)
        writer.name("underlined")
        // underlined is written even when null, leaving the writer's serializeNulls setting to
        // decide whether the key appears.
        booleanAdapter.toJson(writer, value.underlined)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("Component.UrlStyle")
        append(')')
    }
}
