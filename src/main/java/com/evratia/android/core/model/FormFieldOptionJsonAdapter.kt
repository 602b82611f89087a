/*
 * Reads and writes FormFieldOption as an object with the two required string keys name and label,
 * ignoring any other key. Both fields go through one String adapter.
 */
package com.evratia.android.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Auto generated JSON Adapter class for FormFieldOption
 */
class FormFieldOptionJsonAdapter(moshi: Moshi) :
        JsonAdapter<FormFieldOption>() {

    /**
     * Positions 0 and 1 here are the matching branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): FormFieldOption {
        reader.beginObject()
        var name: String? = null
        var label: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for either key throws unexpectedNull at once, before
                    // the rest of the object is read.
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("label", "label", reader)
                }
            }
        }

        reader.endObject()

        // After the object closes, a missing name throws missingProperty before label is checked,
        // so when both are absent the error names name.
        return FormFieldOption(
            name = name
                    ?: throw Util.missingProperty("name", "name", reader),
            label = label
                    ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    /**
     * A null option is refused; wrapping the adapter with nullSafe() lets nulls through.
     */
    override fun toJson(writer: JsonWriter, option: FormFieldOption?) {
        if (option == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        stringAdapter.toJson(writer, option.name)

        writer.name("label")
        stringAdapter.toJson(writer, option.label)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FormFieldOption)"
}
