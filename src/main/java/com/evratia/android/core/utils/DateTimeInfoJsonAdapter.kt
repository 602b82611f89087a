/*
 * Moshi adapter that reads and writes DateTimeInfo as a JSON object with the two string fields
 * formatted and timestamp, sharing one String adapter for both. Reading is strict: both keys are
 * required and non-null, and unknown keys are skipped. Writing refuses a null value.
 */
package com.evratia.android.core.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DateTimeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DateTimeInfo>() {

    /**
     * Index 0 is formatted and index 1 is timestamp; selectName returns these indices, or -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted", "timestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formatted")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DateTimeInfo" + ')'
    }

    override fun fromJson(reader: JsonReader): DateTimeInfo {
        var formatted: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws a JsonDataException through unexpectedNull.
                0 -> formatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "formatted", "formatted", reader
                )
                1 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp", "timestamp", reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared throws through missingProperty, after the whole object has
        // been consumed.
        return DateTimeInfo(
            formatted = formatted ?: throw Util.missingProperty(
                "formatted", "formatted", reader
            ),
            timestamp = timestamp ?: throw Util.missingProperty(
                "timestamp", "timestamp", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DateTimeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted")
        stringAdapter.toJson(writer, value_.formatted)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
