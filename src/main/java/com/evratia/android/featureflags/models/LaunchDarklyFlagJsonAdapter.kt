/*
 * Reads and writes a LaunchDarklyFlag as a JSON object with the fields flag and rawValue. fromJson
 * collects both fields in one pass over the object and ignores names it does not know. It builds
 * the flag only after both fields have been read as non-null values. toJson writes the same two
 * names in the same order.
 */
package com.evratia.android.featureflags.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LaunchDarklyFlagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LaunchDarklyFlag>() {
    /**
     * selectName returns the index into this list: 0 for flag, 1 for rawValue, and -1 for any
     * other name.
     */
    private val options = JsonReader.Options.of(
        "flag",
        "rawValue"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "flag")
    /**
     * Moshi's Any adapter picks its type from the JSON, so rawValue may come back as a String,
     * Boolean, Double, List or Map.
     */
    private val anyAdapter = moshi.adapter<Any>(Any::class.java, emptySet(), "rawValue")

    override fun fromJson(reader: JsonReader): LaunchDarklyFlag {
        var flag: String? = null
        var rawValue: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. A field that is absent from the object is
                // caught after the loop, as a missing property.
                0 -> flag = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flag", "flag", reader)
                1 -> rawValue = anyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rawValue", "rawValue", reader)
                -1 -> {
                    // For an unknown name, both the name and its value must be consumed so that
                    // the reader is left on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LaunchDarklyFlag(
            flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
            rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LaunchDarklyFlag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flag")
        stringAdapter.toJson(writer, value.flag)
        writer.name("rawValue")
        anyAdapter.toJson(writer, value.rawValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LaunchDarklyFlag").append(')')
    }
}
