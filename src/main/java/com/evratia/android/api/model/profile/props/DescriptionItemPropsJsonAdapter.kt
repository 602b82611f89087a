/*
 * Parses and writes DescriptionItemProps as a JSON object with the single key "text". fromJson
 * keeps only that key and skips any other. It returns an object whose text is null when the key is
 * missing. toJson rejects a null instance and writes the single key.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DescriptionItemPropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DescriptionItemProps>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    /**
     * The third argument is a field name Moshi uses in its messages. Which key is read is decided
     * by options, not by this argument.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): DescriptionItemProps {
        var text: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null value is accepted and stored as null, the same as a missing key.
                0 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptionItemProps(
            text
        )
    }

    override fun toJson(writer: JsonWriter, props: DescriptionItemProps?) {
        if (props == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, props.text)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(DescriptionItemProps)"
}
