/*
 * Converts CompletionMessageModel to and from JSON with two required string keys, title and body;
 * body feeds the message property. A JSON null for either key throws as soon as it is read, a
 * missing key throws after the object closes, and unknown keys are skipped.
 */
package com.evratia.android.apiservice.model.dayview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompletionMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<CompletionMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): CompletionMessageModel {
        var title: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // The error names message as the property and body as the JSON key, which is what
                // appears when a payload sends body as null.
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "body", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompletionMessageModel(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "body", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CompletionMessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // The message property is written back under body, so output from toJson reads back
        // through fromJson into an equal model.
        writer.name("body")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("CompletionMessageModel")
        append(')')
    }
}
