/*
 * Reads and writes MultiScoreAssessmentInfo as JSON, where only isAssignable has a constructor
 * default. fromJson uses mask0 to record whether isAssignable appeared. If it did, the primary
 * constructor is called. Otherwise the synthetic defaults constructor is found by reflection,
 * cached in constructorRef and given the mask so that it supplies the default. maxEntries and
 * scoreInfoList may be null or absent, and in both cases they stay null.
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
 * JsonAdapter for [MultiScoreAssessmentInfo].
 * */
class MultiScoreAssessmentInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MultiScoreAssessmentInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("isAssignable", "maxEntries", "scoreInfoList")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAssignable")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxEntries")
    private val nullableListOfScoreInfoAdapter: JsonAdapter<List<ScoreInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ScoreInfo::class.java
            ),
            emptySet(), "scoreInfoList"
        )

    override fun fromJson(reader: JsonReader): MultiScoreAssessmentInfo {
        // This is only a placeholder: when the key is absent, the mask makes the defaults
        // constructor ignore this value.
        var isAssignable: Boolean? = false
        var maxEntries: Int? = null
        var scoreInfoList: List<ScoreInfo>? = null
        // All bits set means every defaulted parameter still takes its default; clearing bit 0
        // marks isAssignable as supplied.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value is an error, unlike an absent key,
                    // which falls back to false.
                    isAssignable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isAssignable",
                            "isAssignable",
                            reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> maxEntries = nullableIntAdapter.fromJson(reader)
                2 -> scoreInfoList = nullableListOfScoreInfoAdapter.fromJson(reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning isAssignable was read, so the primary
        // constructor is enough.
        return if (mask0 == 0xfffffffe.toInt()) {
            MultiScoreAssessmentInfo(
                isAssignable = isAssignable!!,
                maxEntries = maxEntries,
                scoreInfoList = scoreInfoList
            )
        } else {
            // The parameter types are the three properties, then the int mask, then the marker;
            // changing the class's properties means changing this list.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: MultiScoreAssessmentInfo::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // The trailing null fills the marker parameter; for example, a body of
            // {"maxEntries":3} passes false, 3, null, -1 and null, and gets isAssignable false.
            localConstructor.newInstance(
                isAssignable,
                maxEntries,
                scoreInfoList,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<MultiScoreAssessmentInfo>? = null

    override fun toJson(writer: JsonWriter, value: MultiScoreAssessmentInfo?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()

        writer.name("isAssignable")
        booleanAdapter.toJson(writer, value.isAssignable)

        writer.name("maxEntries")
        nullableIntAdapter.toJson(writer, value.maxEntries)

        writer.name("scoreInfoList")
        nullableListOfScoreInfoAdapter.toJson(writer, value.scoreInfoList)

        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, 24 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MultiScoreAssessmentInfo").append(')')
    }
}
