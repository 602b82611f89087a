/*
 * Reads and writes ListDataSourceTitleFormat, where "name" is required and "params" is an optional
 * nested object. fromJson collects both into nullable locals while scanning the object, then
 * enforces name after endObject. toJson writes name through the non-null String adapter and params
 * through the nullable ListTitleParams adapter.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListDataSourceTitleFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListDataSourceTitleFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListTitleParamsAdapter: JsonAdapter<ListTitleParams?> =
        moshi.adapter(ListTitleParams::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): ListDataSourceTitleFormat {
        var name: String? = null
        var params: ListTitleParams? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "name": null fails at once with unexpectedNull, built from the
                    // property name and the reader, instead of waiting for the end check.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // A null or absent params value is allowed.
                    params = nullableListTitleParamsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "name" key appeared, missingProperty raises the error. For example,
        // {"params":null} fails here, while {"name":"a"} yields a format whose params is null.
        return ListDataSourceTitleFormat(
            name
                ?: throw Util.missingProperty("name", "name", reader),
            params
        )
    }

    override fun toJson(writer: JsonWriter, format: ListDataSourceTitleFormat?) {
        if (format == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, format.name)
        writer.name("params")
        nullableListTitleParamsAdapter.toJson(writer, format.params)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ListDataSourceTitleFormat)"
}
