/*
 * Reads and writes ScoreInfo as JSON, where all four properties are nullable and default to null.
 * fromJson clears one mask0 bit for each key it sees, so the primary constructor is used only when
 * every key appeared. Otherwise a reflected synthetic constructor, cached in constructorRef,
 * receives the mask and applies defaults for the missing keys. toJson passes every property to its
 * delegate adapter, nulls included.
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
 * JsonAdapter for [ScoreInfo].
 * */
class ScoreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreInfo>() {
    /**
     * selectName returns the position in this list, so the fromJson branches 0 to 3 and the mask
     * bits 0x1 to 0x8 both depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "scoreId", "validScoreRange",
            "averageReferenceScore", "scoreRanges"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scoreId")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "validScoreRange"
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "averageReferenceScore")
    private val nullableListOfScoreRangeAdapter: JsonAdapter<List<ScoreRange>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ScoreRange::class.java
            ),
            emptySet(), "scoreRanges"
        )

    override fun fromJson(reader: JsonReader): ScoreInfo {
        // Absent keys leave these locals null; a JSON null is accepted and also yields null, but
        // it still counts as present in the mask.
        var scoreId: String? = null
        var validScoreRange: List<Int>? = null
        var averageReferenceScore: Int? = null
        var scoreRanges: List<ScoreRange>? = null
        // A set bit i means parameter i is still to take its default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scoreId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    validScoreRange = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    averageReferenceScore = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    scoreRanges = nullableListOfScoreRangeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffff0 has bits 0 to 3 cleared, so all four keys were read; for example, missing
        // only averageReferenceScore gives 0xfffffff4 and takes the reflection path.
        return if (mask0 == 0xfffffff0.toInt()) {
            ScoreInfo(
                scoreId = scoreId,
                validScoreRange = validScoreRange,
                averageReferenceScore = averageReferenceScore,
                scoreRanges = scoreRanges
            )
        } else {
            // The parameter types are those of the primary constructor followed by the int mask
            // and the marker; adding a property changes both this list and the expected mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: ScoreInfo::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    List::class.java, Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // The final null fills the marker parameter; since every default is null, the result
            // equals passing the locals directly.
            localConstructor.newInstance(
                scoreId,
                validScoreRange,
                averageReferenceScore,
                scoreRanges,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ScoreInfo>? = null

    override fun toJson(writer: JsonWriter, value: ScoreInfo?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()

        writer.name("scoreId")
        nullableStringAdapter.toJson(writer, value.scoreId)

        writer.name("validScoreRange")
        nullableListOfIntAdapter.toJson(writer, value.validScoreRange)

        writer.name("averageReferenceScore")
        nullableIntAdapter.toJson(writer, value.averageReferenceScore)

        writer.name("scoreRanges")
        nullableListOfScoreRangeAdapter.toJson(writer, value.scoreRanges)

        writer.endObject()
    }

    /**
     * 31 is 21 for the prefix, 9 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ScoreInfo").append(')')
    }
}
