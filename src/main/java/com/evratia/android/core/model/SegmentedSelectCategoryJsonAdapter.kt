/*
 * Reads and writes SegmentedSelectCategory as a JSON object with required string keys "name" and
 * "title". fromJson collects both into locals while skipping any other key, then builds the
 * object, failing if either key was null or absent. toJson writes both back under the same names.
 */
package com.evratia.android.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Auto generated JSON Adapter class for SegmentedSelectCategory
 */
class SegmentedSelectCategoryJsonAdapter(moshi: Moshi) :
        JsonAdapter<SegmentedSelectCategory>() {

    /**
     * Index 0 is "name" and index 1 is "title", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SegmentedSelectCategory {
        reader.beginObject()
        var name: String? = null
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull at once; if a key appears twice, the last
                    // value wins.
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, so missingProperty names it; for
        // example, {"name":"a"} fails on title.
        return SegmentedSelectCategory(
            name = name
                    ?: throw Util.missingProperty("name", "name", reader),
            title = title
                    ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, category: SegmentedSelectCategory?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        stringAdapter.toJson(writer, category.name)

        writer.name("title")
        stringAdapter.toJson(writer, category.title)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 45 is 21 + 23 + 1, the length of the whole string.
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("SegmentedSelectCategory").append(')')
        return sb.toString()
    }
}
