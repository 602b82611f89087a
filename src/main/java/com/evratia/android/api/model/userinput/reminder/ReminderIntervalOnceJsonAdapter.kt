/*
 * Moshi adapter that maps ReminderIntervalOnce to and from a JSON object with two required string
 * keys, date and time. fromJson accepts the keys in any order and skips unknown ones. It builds
 * the object only after endObject, so a missing key is reported after the whole object has been
 * consumed. toJson writes date and then time.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReminderIntervalOnceJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderIntervalOnce>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "time")

    /**
     * One String adapter serves both date and time, even though it is requested under the name
     * date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    override fun toString(): String {
        // 42 is the exact length of the result: 21 characters for the prefix, 20 for the type name
        // and 1 for the closing parenthesis.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(").append("ReminderIntervalOnce").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ReminderIntervalOnce {
        var date: String? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                    // A JSON null is an error for date, and the same rule applies to time below.
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                1 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The checks run in this order, so an empty object {} reports date as missing, not time.
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (time == null) {
            throw Util.missingProperty("time", "time", reader)
        }
        return ReminderIntervalOnce(date, time)
    }

    override fun toJson(writer: JsonWriter, value: ReminderIntervalOnce?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
