/*
 * Converts DailyReminderProps to and from a JSON object with the "defaultTime" and "productName"
 * keys. fromJson walks the object once and sends each key, by its index in options, to the shared
 * nullable String adapter. A key that is absent from the input leaves its field null. toJson
 * writes both keys in the same order.
 */
package com.evratia.android.api.model.profile.props

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DailyReminderPropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyReminderProps>() {
    /**
     * A name's position in this list is the index selectName returns: defaultTime is 0 and
     * productName is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultTime", "productName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultTime")

    override fun fromJson(reader: JsonReader): DailyReminderProps {
        var defaultTime: String? = null
        var productName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // For input {"productName":"X","extra":1}, productName gets "X", "extra" hits -1 and
            // is skipped, and defaultTime stays null.
            when (reader.selectName(options)) {
                0 -> defaultTime = nullableStringAdapter.fromJson(reader)
                1 -> productName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DailyReminderProps(
            defaultTime, productName
        )
    }

    override fun toJson(writer: JsonWriter, props: DailyReminderProps?) {
        if (props == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("defaultTime")
        nullableStringAdapter.toJson(writer, props.defaultTime)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, props.productName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(DailyReminderProps)"
}
