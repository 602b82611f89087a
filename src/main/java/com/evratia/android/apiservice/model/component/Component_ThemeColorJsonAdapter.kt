/*
 * Converts Component.ThemeColor to and from a JSON object whose keys default and dark map to the
 * properties defaultColor and dark. Both are read as optional strings, and unknown keys are
 * skipped. The object is built only after endObject succeeds, so a truncated payload throws rather
 * than returning a partial colour.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_ThemeColorJsonAdapter(moshi: Moshi) : JsonAdapter<Component.ThemeColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default", "dark")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): Component.ThemeColor {
        var defaultColor: String? = null
        var darkColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is default and index 1 is dark, following the options order; a second
                // occurrence of either key overwrites the first.
                0 -> defaultColor = stringAdapter.fromJson(reader)
                1 -> darkColor = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Component.ThemeColor(
            defaultColor = defaultColor,
            dark = darkColor,
        )
    }

    override fun toJson(writer: JsonWriter, value: Component.ThemeColor?) {
        // A null ThemeColor is rejected here rather than written as JSON null; callers that need
        // to write one must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        stringAdapter.toJson(writer, value.defaultColor)
        writer.name("dark")
        stringAdapter.toJson(writer, value.dark)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("Component.ThemeColor")
        append(')')
    }
}
