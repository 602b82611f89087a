/*
 * Moshi adapter that converts ReminderIntervalDaily to and from a JSON object with one required
 * string key, time. Reading walks the object's names, keeps time and skips every other key.
 * Writing emits time as the only key.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReminderIntervalDailyJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderIntervalDaily>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "time")

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters for the prefix, 21 for the type name
        // and 1 for the closing parenthesis.
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("ReminderIntervalDaily").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ReminderIntervalDaily {
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, which is 0 for time, or -1 for
            // any other key.
            when (reader.selectName(options)) {
                0 -> {
                    time = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, separately from the case where the
                    // key is absent.
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached when the object never contained time, for example {}.
        if (time == null) {
            throw Util.missingProperty("time", "time", reader)
        }
        return ReminderIntervalDaily(time)
    }

    override fun toJson(writer: JsonWriter, value: ReminderIntervalDaily?) {
        // Null input is refused; callers that need a null to be written wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
