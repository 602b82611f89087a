/*
 * Converts AssessmentScoreRange to and from a JSON object whose keys range, grade and message must
 * all be present and non-null. fromJson fills one local per key and builds the object only after
 * endObject, so a missing key fails once the whole object has been read. toJson writes the three
 * keys in a fixed order.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [AssessmentScoreRange]
 * */
class AssessmentScoreRangeJsonAdapter(moshi: Moshi) : JsonAdapter<AssessmentScoreRange>() {
    /**
     * selectName returns the position of the key in this list, so the when branches 0, 1 and 2
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("range", "grade", "message")
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "range"
        )
    /**
     * Serves both grade and message, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "grade")

    override fun fromJson(reader: JsonReader): AssessmentScoreRange {
        var range: List<Int>? = null
        var grade: String? = null
        var message: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of counting as absent, and a repeated key
                // overwrites the earlier value.
                0 -> range = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("range", "range", reader)
                1 -> grade = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grade", "grade", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and throws here; for example, an object
        // with only range and grade fails on message.
        return AssessmentScoreRange(
            range = range ?: throw Util.missingProperty("range", "range", reader),
            grade = grade ?: throw Util.missingProperty("grade", "grade", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AssessmentScoreRange?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("range")
        listOfIntAdapter.toJson(writer, value.range)

        writer.name("grade")
        stringAdapter.toJson(writer, value.grade)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AssessmentScoreRange").append(')')
    }
}
