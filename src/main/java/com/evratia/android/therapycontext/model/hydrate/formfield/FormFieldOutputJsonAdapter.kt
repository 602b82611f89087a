/*
 * Reads and writes FormFieldOutput as a JSON object with path and outputType keys, both handled as
 * nullable strings. Neither a missing key nor an explicit null fails parsing, and unknown keys are
 * skipped.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FormFieldOutputJsonAdapter(moshi: Moshi) : JsonAdapter<FormFieldOutput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("path", "outputType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): FormFieldOutput {
        reader.beginObject()

        // Both start as null, so a key absent from the JSON yields null. No defaults mask is
        // needed because the constructor has no default values.
        var path: String? = null
        var outputType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> path = nullableStringAdapter.fromJson(reader)
                1 -> outputType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return FormFieldOutput(
            path = path,
            outputType = outputType
        )
    }

    override fun toJson(writer: JsonWriter, value: FormFieldOutput?) {
        // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe()
        // handles nullable values. Both keys are always written, with null values passed to the
        // string adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)

        writer.name("outputType")
        nullableStringAdapter.toJson(writer, value.outputType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("FormFieldOutput").append(')')
        }
}
