/*
 * Reads and writes a MealEntry as a JSON object with keys "size" and "time", passing each value to
 * a nested adapter built once from the given Moshi instance. Reading accepts missing, null and
 * unknown keys, while writing always emits both keys.
 */
package com.evratia.android.api.model.userinput.symtomdiary

import com.evratia.android.core.utils.DateTimeInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.form.Size as MealSize

class MealEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MealEntry>() {
    /**
     * selectName returns the position in this list, so "size" is 0 and "time" is 1, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size", "time")

    private val nullableMealSizeAdapter: JsonAdapter<MealSize?> =
        moshi.adapter(MealSize::class.java, emptySet(), "size")

    private val nullableDateTimeInfoAdapter: JsonAdapter<DateTimeInfo?> =
        moshi.adapter(DateTimeInfo::class.java, emptySet(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(${"MealEntry"})"

    override fun fromJson(reader: JsonReader): MealEntry {
        // Keys absent from the input leave these null, so reading {} gives an entry with both
        // fields null.
        var size: MealSize? = null
        var time: DateTimeInfo? = null

        reader.beginObject()

        // Each branch only reassigns, so when a key repeats the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    size = nullableMealSizeAdapter.fromJson(reader)
                }
                1 -> {
                    time = nullableDateTimeInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MealEntry(size, time)
    }

    override fun toJson(writer: JsonWriter, value_: MealEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when the field is null, and the nested adapter decides what
        // value is written for it.
        writer.name("size")
        nullableMealSizeAdapter.toJson(writer, value_.size)

        writer.name("time")
        nullableDateTimeInfoAdapter.toJson(writer, value_.time)

        writer.endObject()
    }
}
