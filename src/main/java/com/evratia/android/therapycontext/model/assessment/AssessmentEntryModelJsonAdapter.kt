/*
 * Converts AssessmentEntryModel to and from a JSON object with a required string name and an
 * optional integer entryIndex. fromJson collects both values and skips unknown keys. A null name
 * fails at once with unexpectedNull, while a missing name fails only after endObject, with
 * missingProperty. Neither property has a default, so the constructor is always called directly.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssessmentEntryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssessmentEntryModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "entryIndex")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "entryIndex")

    override fun fromJson(reader: JsonReader): AssessmentEntryModel {
        var name: String? = null
        var entryIndex: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // An absent key and an explicit null both leave entryIndex null, and if the
                    // key repeats, the last value wins.
                    entryIndex = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AssessmentEntryModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            entryIndex = entryIndex
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssessmentEntryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("entryIndex")
        nullableIntAdapter.toJson(writer, value_.entryIndex)
        writer.endObject()
    }

    /**
     * The capacity 42 is 21 + 20 + 1, which is exactly the length of the text built.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AssessmentEntryModel").append(')')
    }
}
