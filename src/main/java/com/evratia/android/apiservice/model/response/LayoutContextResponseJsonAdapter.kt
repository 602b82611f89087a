/*
 * Reads and writes LayoutContextResponse as a JSON object with six named fields. fromJson walks
 * the object once, matches each name to its index in options, and keeps each value in a nullable
 * local. Only after the object closes does it check that the four non-null fields arrived, and
 * then it builds the response. toJson writes the fields in declaration order. The per-field
 * adapters are fetched from the Moshi instance once, at construction, and reused on every call.
 */
package com.evratia.android.apiservice.model.response

import com.evratia.android.apiservice.model.layoutcontext.ContextModelForLayout
import com.evratia.android.core.json.DataToString

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LayoutContextResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutContextResponse>() {

    /**
     * The index of each name here picks the when branch in fromJson: name is 0 and content is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "title", "description", "version", "context", "content"
    )

    /**
     * Shared by name and title; the last argument is the field name Moshi reports if it cannot
     * find an adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Shared by description and version; a null it returns is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "description"
    )

    private val contextAdapter: JsonAdapter<ContextModelForLayout> = moshi.adapter(
        ContextModelForLayout::class.java, emptySet(), "context"
    )

    /**
     * Asks for the same String type as stringAdapter, but with the DataToString qualifier, so
     * content gets the adapter bound to that annotation.
     */
    private val contentAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(DataToString()), "content"
    )

    /**
     * 43 is the exact length of the built text, GeneratedJsonAdapter(LayoutContextResponse).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LayoutContextResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LayoutContextResponse {
        reader.beginObject()

        var name: String? = null
        var title: String? = null
        var description: String? = null
        var version: String? = null
        var context: ContextModelForLayout? = null
        var content: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of the current name in options, or -1 when the name is
            // not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next loop turn would try to read
                    // it as a name.
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull. A repeated key
                    // overwrites the earlier value.
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title", "title", reader
                        )
                    }
                }

                // Explicit null is accepted for these two, and a missing key leaves them null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> version = nullableStringAdapter.fromJson(reader)
                4 -> {
                    context = contextAdapter.fromJson(reader)
                    if (context == null) {
                        throw Util.unexpectedNull(
                            "context", "context", reader
                        )
                    }
                }

                5 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull(
                            "content", "content", reader
                        )
                    }
                }
            }
        }
        // Absence is checked only after the whole object is read, so keys may come in any order.
        // For example, {"name":"a"} passes the loop and then fails on title.
        reader.endObject()
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (context == null) {
            throw Util.missingProperty("context", "context", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }

        return LayoutContextResponse(
          name = name,
          title = title,
          description = description,
          version = version,
          context = context,
          content = content,
        )
    }

    /**
     * A null value throws instead of writing JSON null; only an adapter wrapped with nullSafe()
     * accepts null.
     */
    override fun toJson(writer: JsonWriter, value_: LayoutContextResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
