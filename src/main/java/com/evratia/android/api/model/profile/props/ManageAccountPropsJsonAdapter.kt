/*
 * Reads ManageAccountProps from any JSON object by skipping every entry, and writes it back as an
 * empty object. The input must still be a JSON object, since beginObject fails on other tokens
 * such as null or an array.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ManageAccountPropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManageAccountProps>() {
    /**
     * With no names listed, selectName returns -1 for every key, so the loop only skips entries.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()
    override fun fromJson(reader: JsonReader): ManageAccountProps {
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ManageAccountProps(
        )
    }

    override fun toJson(writer: JsonWriter, props: ManageAccountProps?) {
        if (props == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ManageAccountProps)"
}
