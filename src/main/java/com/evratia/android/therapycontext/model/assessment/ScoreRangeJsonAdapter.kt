/*
 * Reads and writes ScoreRange as JSON with three optional keys, range, grade and message, each
 * defaulting to null. fromJson tracks in mask0 which keys appeared. It calls the primary
 * constructor only when all three did, and otherwise uses a cached reflected defaults constructor.
 * toJson passes every property to its delegate adapter, nulls included.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ScoreRange].
 * */
class ScoreRangeJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("range", "grade", "message")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "range"
        )
    /**
     * Serves both grade and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "grade")

    override fun fromJson(reader: JsonReader): ScoreRange {
        var range: List<Int>? = null
        var grade: String? = null
        var message: String? = null
        // Bits 0x1, 0x2 and 0x4 stand for range, grade and message; a set bit means that key was
        // not seen.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as null but still clears the bit, so it counts as
                    // supplied.
                    range = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    grade = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffff8 means all three bits are cleared; for example, an object with only grade
        // leaves 0xfffffffd and takes the reflection path.
        return if (mask0 == 0xfffffff8.toInt()) {
            ScoreRange(
                range = range,
                grade = grade,
                message = message
            )
        } else {
            // Looks up the synthetic constructor that takes the three properties, the mask and the
            // marker once, then reuses it.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: ScoreRange::class.java
                .getDeclaredConstructor(
                    List::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // Passes null for the marker parameter; the mask tells the constructor which
            // properties use their defaults.
            localConstructor.newInstance(
                range,
                grade,
                message,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ScoreRange>? = null

    override fun toJson(writer: JsonWriter, value: ScoreRange?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()

        writer.name("range")
        nullableListOfIntAdapter.toJson(writer, value.range)

        writer.name("grade")
        nullableStringAdapter.toJson(writer, value.grade)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    /**
     * 32 is 21 for the prefix, 10 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ScoreRange").append(')')
    }
}
