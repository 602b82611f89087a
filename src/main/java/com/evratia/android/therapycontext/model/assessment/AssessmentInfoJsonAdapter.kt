/*
 * Converts AssessmentInfo to and from a JSON object with five keys. fromJson reads each known key
 * with a matching adapter and skips any others. It also records in mask0 whether isAssignable
 * appeared, since that is the only property with a default. If it did, the plain constructor is
 * used; if not, Kotlin's default-argument constructor is looked up once by reflection, cached in
 * constructorRef and given the mask so that it supplies false.
 */
package com.evratia.android.therapycontext.model.assessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssessmentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssessmentInfo>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("isAssignable", "maxEntries", "validScoreRange",
            "averageReferenceScore", "scoreRanges")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isAssignable")

    /**
     * maxEntries and averageReferenceScore share this adapter; an explicit null and an absent key
     * both give null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxEntries")

    /**
     * Types.newParameterizedType builds the type List<Integer> so that Moshi can pick a list
     * adapter with boxed Int elements.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "validScoreRange")

    /**
     * The element adapter for AssessmentScoreRange comes from the same Moshi instance.
     */
    private val nullableListOfAssessmentScoreRangeAdapter: JsonAdapter<List<AssessmentScoreRange>?>
            =
            moshi.adapter<List<AssessmentScoreRange>?>(Types.newParameterizedType(List::class.java,
            AssessmentScoreRange::class.java), emptySet(), "scoreRanges")

    /**
     * Two threads calling for the first time may each do the lookup, but both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AssessmentInfo>? = null

    override fun fromJson(reader: JsonReader): AssessmentInfo {
        var isAssignable: Boolean? = false
        var maxEntries: Int? = null
        var validScoreRange: List<Int>? = null
        var averageReferenceScore: Int? = null
        var scoreRanges: List<AssessmentScoreRange>? = null
        // All bits start set. Bit 0 (0x1) is isAssignable, the first parameter, and reading that
        // key clears it, so -1 becomes -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected rather than replaced by the default false.
                    isAssignable = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isAssignable", "isAssignable", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    maxEntries = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    validScoreRange = nullableListOfIntAdapter.fromJson(reader)
                }
                3 -> {
                    averageReferenceScore = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    scoreRanges = nullableListOfAssessmentScoreRangeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For {"isAssignable":true,"maxEntries":3}, mask0 is -2 and this branch runs. For
        // {"maxEntries":3}, mask0 stays -1, so the else branch lets the default apply.
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return AssessmentInfo(
                isAssignable = isAssignable!!,
                maxEntries = maxEntries,
                validScoreRange = validScoreRange,
                averageReferenceScore = averageReferenceScore,
                scoreRanges = scoreRanges
            )
        } else {
            // The list parameters are named by the raw List class, because the lookup must match
            // the erased parameter types.
            val localConstructor: Constructor<AssessmentInfo> = this.constructorRef ?:
                    AssessmentInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType, List::class.java, Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask bits for parameters that
            // have no default are not consulted.
            return localConstructor.newInstance(
                isAssignable, maxEntries, validScoreRange, averageReferenceScore, scoreRanges,
                        mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AssessmentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAssignable")
        booleanAdapter.toJson(writer, value_.isAssignable)
        writer.name("maxEntries")
        nullableIntAdapter.toJson(writer, value_.maxEntries)
        writer.name("validScoreRange")
        nullableListOfIntAdapter.toJson(writer, value_.validScoreRange)
        writer.name("averageReferenceScore")
        nullableIntAdapter.toJson(writer, value_.averageReferenceScore)
        writer.name("scoreRanges")
        nullableListOfAssessmentScoreRangeAdapter.toJson(writer, value_.scoreRanges)
        writer.endObject()
    }

    /**
     * The capacity 36 is 21 + 14 + 1, which is exactly the length of the text built.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AssessmentInfo").append(')')
    }
}
