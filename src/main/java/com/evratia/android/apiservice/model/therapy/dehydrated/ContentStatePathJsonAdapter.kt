/*
 * Reads and writes ContentStatePath as an object with the keys name and path, skipping any other
 * key. name is required: an explicit null throws unexpectedNull as soon as it is read, and a
 * missing key throws missingProperty after the object closes. path stays null when it is absent.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ContentStatePath], in the form of Moshi's Kotlin code generation, so that every
 * Moshi finds it (the layout contexts' requirements read it through RequirementPropertyInputJsonAdapter).
 */
class ContentStatePathJsonAdapter(moshi: Moshi) : JsonAdapter<ContentStatePath>() {
    /**
     * The positions here match the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "path")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): ContentStatePath {
        var name: String? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> path = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name is passed first and path second, in the order ContentStatePath declares them.
        return ContentStatePath(name ?: throw Util.missingProperty("name", "name", reader), path)
    }

    /**
     * Refuses a null value. Both keys are always written, and path is written as JSON null when it
     * is null and the writer keeps nulls.
     */
    override fun toJson(writer: JsonWriter, value: ContentStatePath?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentStatePath)"
}
