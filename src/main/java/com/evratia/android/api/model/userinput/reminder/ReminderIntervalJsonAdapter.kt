/*
 * Moshi adapter for ReminderInterval that reads and writes an object with optional remindOnce and
 * remindDaily keys. Each key is delegated to the nested type's adapter, obtained from the supplied
 * Moshi. Unlike the leaf adapters, it never checks for missing or null values. An absent key or a
 * JSON null leaves that field null, so {} yields a ReminderInterval with both fields null.
 */
package com.evratia.android.api.model.userinput.reminder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReminderIntervalJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderInterval>() {
    private val options: JsonReader.Options = JsonReader.Options.of("remindOnce", "remindDaily")

    /**
     * These adapters come from the passed-in Moshi, so nested objects go through whatever adapter
     * that instance resolves for each type.
     */
    private val nullableReminderIntervalOnceAdapter: JsonAdapter<ReminderIntervalOnce?> = moshi.adapter(ReminderIntervalOnce::class.java, emptySet(), "remindOnce")
    private val nullableReminderIntervalDailyAdapter: JsonAdapter<ReminderIntervalDaily?> = moshi.adapter(ReminderIntervalDaily::class.java, emptySet(), "remindDaily")

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("ReminderInterval").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ReminderInterval {
        var remindOnce: ReminderIntervalOnce? = null
        var remindDaily: ReminderIntervalDaily? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches remindOnce, 1 matches remindDaily, and -1 means any other key, which
            // is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    remindOnce = nullableReminderIntervalOnceAdapter.fromJson(reader)
                }
                1 -> {
                    // If a key appears twice, the later value overwrites the earlier one, because
                    // each match simply reassigns the variable.
                    remindDaily = nullableReminderIntervalDailyAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ReminderInterval(remindOnce, remindDaily)

    }

    override fun toJson(writer: JsonWriter, value: ReminderInterval?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, remindOnce first, even when a field is null.
        writer.beginObject()
        writer.name("remindOnce")
        nullableReminderIntervalOnceAdapter.toJson(writer, value.remindOnce)
        writer.name("remindDaily")
        nullableReminderIntervalDailyAdapter.toJson(writer, value.remindDaily)
        writer.endObject()
    }
}
