/*
 * Converts AssessmentEntryResult to and from JSON with the keys name, score, date, assignedDate
 * and entryIndex. fromJson fills nullable local holders in a single pass. It then calls the plain
 * constructor, since no property has a default. name, score and date are required, while the last
 * two keys may be null or absent. toJson writes every key in the same order as options.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssessmentEntryResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssessmentEntryResult>() {
    /**
     * fromJson's indices 0 to 4 follow this order, and date is the JSON name for completedDate.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "score", "date", "assignedDate", "entryIndex")

    /**
     * Both name and completedDate use this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "score")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "assignedDate")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "entryIndex")

    override fun fromJson(reader: JsonReader): AssessmentEntryResult {
        var name: String? = null
        var score: Int? = null
        var completedDate: String? = null
        var assignedDate: String? = null
        var entryIndex: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // score is held as a nullable Int here only so that a missing key can be told
                    // apart from a real 0.
                    score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
                            reader)
                }
                2 -> {
                    // The error names both the property, completedDate, and its JSON key, date.
                    completedDate = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("completedDate", "date", reader)
                }
                3 -> assignedDate = nullableStringAdapter.fromJson(reader)
                4 -> entryIndex = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each required value that never appeared throws missingProperty here, after the whole
        // object has been read. For {"name":"a","score":3}, name and score pass and the date check
        // fails.
        return AssessmentEntryResult(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            completedDate = completedDate ?:
                    throw Util.missingProperty("completedDate", "date", reader),
            assignedDate = assignedDate,
            entryIndex = entryIndex
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssessmentEntryResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        // date is written from completedDate, so fromJson can read the output back under the same
        // key.
        writer.name("date")
        stringAdapter.toJson(writer, value_.completedDate)
        writer.name("assignedDate")
        nullableStringAdapter.toJson(writer, value_.assignedDate)
        writer.name("entryIndex")
        nullableIntAdapter.toJson(writer, value_.entryIndex)
        writer.endObject()
    }

    /**
     * The capacity 43 is 21 + 21 + 1, which is exactly the length of the text built.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AssessmentEntryResult").append(')')
    }
}
