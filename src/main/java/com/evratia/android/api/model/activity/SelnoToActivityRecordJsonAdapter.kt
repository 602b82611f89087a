/*
 * Moshi adapter for SelnoToActivityRecord that covers only its six content fields. Reading matches
 * the object's names against a fixed option list and routes each known name to a nullable String
 * or Int adapter. It skips all other names, then calls the constructor, which leaves key, date and
 * status at their defaults. Writing emits the same six names in the same order and rejects a null
 * record.
 */
package com.evratia.android.api.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class SelnoToActivityRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelnoToActivityRecord>() {
    /**
     * One nullable String adapter serves doing, feeling, thinking and helpful.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "doing")
    /**
     * The boxed Integer class is requested so the adapter can hold null, and both ratings share
     * it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "thinkingRating")
    /**
     * Each name's index here is the number of its branch in fromJson, so changing one order needs
     * the other changed too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "doing",
      "feeling",
      "thinking",
      "thinkingRating",
      "helpful",
      "helpfulRating"
    )
    
    @Volatile
    private var constructorRef: Constructor<SelnoToActivityRecord>? = null
    
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("SelnoToActivityRecord")
        append(')')
    }
    
    /**
     * A name that is missing leaves its field null, and a name that appears twice keeps its later
     * value.
     */
    override fun fromJson(reader: JsonReader): SelnoToActivityRecord {
        reader.beginObject()
        var doing: String? = null
        var feeling: String? = null
        var thinking: String? = null
        var thinkingRating: Int? = null
        var helpful: String? = null
        var helpfulRating: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name and its whole value are consumed, so the next hasNext sees
                    // the following name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    doing = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    feeling = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    thinking = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    thinkingRating = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    helpful = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    helpfulRating = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only six arguments are passed, so key, date and status take their constructor defaults
        // and the caller must set them.
        return SelnoToActivityRecord(
          doing = doing,
          feeling = feeling,
          thinking = thinking,
          thinkingRating = thinkingRating,
          helpful = helpful,
          helpfulRating = helpfulRating
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: SelnoToActivityRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes each of the six names with its value, in the order listed in options; key, date
        // and status are never written.
        writer.beginObject()
        writer.name("doing")
        nullableStringAdapter.toJson(writer, value_.doing)
        writer.name("feeling")
        nullableStringAdapter.toJson(writer, value_.feeling)
        writer.name("thinking")
        nullableStringAdapter.toJson(writer, value_.thinking)
        writer.name("thinkingRating")
        nullableIntAdapter.toJson(writer, value_.thinkingRating)
        writer.name("helpful")
        nullableStringAdapter.toJson(writer, value_.helpful)
        writer.name("helpfulRating")
        nullableIntAdapter.toJson(writer, value_.helpfulRating)
        writer.endObject()
    }
}
