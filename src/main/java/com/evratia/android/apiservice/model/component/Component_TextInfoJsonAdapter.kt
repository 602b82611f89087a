/*
 * Reads and writes Component.TextInfo as a JSON object of three string fields, all handled by the
 * single String adapter obtained from Moshi. fromJson gathers matching keys into locals and
 * ignores unknown ones, so payloads with extra fields still parse. toJson writes the three keys in
 * the same order as the options list.
 */
package com.evratia.android.apiservice.model.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Component_TextInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Component.TextInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayContent", "style", "alignment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayContent")

    override fun fromJson(reader: JsonReader): Component.TextInfo {
        var displayContent: String? = null
        var style: String? = null
        var alignment: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayContent = stringAdapter.fromJson(reader)
                1 -> style = stringAdapter.fromJson(reader)
                // None of the three is required: missing keys and JSON nulls both give null, and
                // an empty object yields a TextInfo with every field null.
                2 -> alignment = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Component.TextInfo(
            displayContent = displayContent,
            style = style,
            alignment = alignment,
        )
    }

    override fun toJson(writer: JsonWriter, value: Component.TextInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayContent")
        stringAdapter.toJson(writer, value.displayContent)
        writer.name("style")
        stringAdapter.toJson(writer, value.style)
        writer.name("alignment")
        stringAdapter.toJson(writer, value.alignment)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the result: 21 characters for the prefix, 18 for
     * Component.TextInfo and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("Component.TextInfo")
        append(')')
    }
}
