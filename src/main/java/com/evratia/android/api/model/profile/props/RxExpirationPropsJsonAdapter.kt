/*
 * Reads and writes RxExpirationProps, whose single productName must be present and non-null.
 * fromJson scans the object and skips unknown names. A JSON null for the name fails at once with
 * unexpectedNull. A missing name fails with missingProperty after the object closes.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RxExpirationPropsJsonAdapter(moshi: Moshi): JsonAdapter<RxExpirationProps>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "productName"
    )

    override fun fromJson(reader: JsonReader): RxExpirationProps {
        var productName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If productName appears more than once, the last value wins.
                    productName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "productName", "productName", reader
                        )
                }
            }
        }
        reader.endObject()
        // productName is still null here only when the name never appeared.
        return RxExpirationProps(productName
            ?: throw Util.missingProperty("productName", "productName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RxExpirationProps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productName")
        stringAdapter.toJson(writer, value?.productName)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is the exact result length: 21 for the prefix, 17 for RxExpirationProps and
        // 1 for the parenthesis.
        return StringBuilder(39)
        .append("GeneratedJsonAdapter(")
        .append("RxExpirationProps")
        .append(')')
        .toString()
    }
}
