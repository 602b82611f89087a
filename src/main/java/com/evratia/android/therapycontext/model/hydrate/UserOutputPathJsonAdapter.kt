/*
 * Reads and writes UserOutputPath as a JSON object holding one string under "calveLinPath", and
 * ignores any other keys on input. No mask or reflective constructor is needed, since the single
 * property has no default and its absence is an error.
 */
package com.evratia.android.therapycontext.model.hydrate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserOutputPathJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserOutputPath>() {
    private val options: JsonReader.Options = JsonReader.Options.of("calveLinPath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "calveLinPath")

    override fun fromJson(reader: JsonReader): UserOutputPath {
        var calveLinPath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, while a missing key
                // fails later through missingProperty, so the two cases give different errors.
                0 -> calveLinPath = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("calveLinPath", "calveLinPath", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserOutputPath(
            calveLinPath = calveLinPath ?: throw
                Util.missingProperty("calveLinPath", "calveLinPath", reader)
        )
    }

    /**
     * A null value is rejected rather than written; callers that need nulls wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserOutputPath?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calveLinPath")
        stringAdapter.toJson(writer, value_.calveLinPath)
        writer.endObject()
    }

    /**
     * The capacity 36 is 21 characters of prefix, 14 of the class name and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserOutputPath").append(')')
    }
}
