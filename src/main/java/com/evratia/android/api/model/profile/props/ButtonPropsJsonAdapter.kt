/*
 * Reads and writes ButtonProps as a JSON object with optional "action" and "title" strings.
 * fromJson matches each name against the options table, fills local variables, and builds the
 * object only after endObject. toJson writes both names in a fixed order through the shared
 * nullable String adapter.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ButtonPropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonProps>() {
    /**
     * The index order here fixes the when branches below: 0 is "action" and 1 is "title".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): ButtonProps {
        var action: String? = null
        var title: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Names not in options give -1, and both the name and its value are skipped, so extra
            // fields do not fail parsing. If a name is repeated, the last value wins.
            when (reader.selectName(options)) {
                0 -> action = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonProps(
            action, title
        )
    }

    override fun toJson(writer: JsonWriter, props: ButtonProps?) {
        if (props == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, props.action)
        writer.name("title")
        nullableStringAdapter.toJson(writer, props.title)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ButtonProps)"
}
