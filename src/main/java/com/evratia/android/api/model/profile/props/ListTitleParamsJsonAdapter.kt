/*
 * Converts ListTitleParams to and from a JSON object with one key, whose "titlePrefix" value must
 * be a non-null string. fromJson checks this twice: a null value fails while reading, and a
 * missing key fails after the object closes. Unknown keys are skipped in either case. toJson
 * writes the prefix with the non-null String adapter.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListTitleParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListTitleParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("titlePrefix")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "titlePrefix")

    override fun fromJson(reader: JsonReader): ListTitleParams {
        var titlePrefix: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"titlePrefix":null} throws here, before any later keys are read.
                0 -> titlePrefix = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titlePrefix", "titlePrefix", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} reaches this point with titlePrefix still null and throws as a missing
        // property.
        return ListTitleParams(
            titlePrefix
                ?: throw Util.missingProperty("titlePrefix", "titlePrefix", reader)
        )
    }

    override fun toJson(writer: JsonWriter, params: ListTitleParams?) {
        if (params == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("titlePrefix")
        stringAdapter.toJson(writer, params.titlePrefix)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ListTitleParams)"
}
