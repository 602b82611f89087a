/*
 * Apollo adapters for custom scalars. stringAdapter carries any JSON value through as its JSON
 * text, reading it with the nullable any-adapter and serializing it back, then parses that text
 * again when writing. dateAdapter accepts two text shapes and writes UTC ISO-8601 instants.
 */
package app.data.adapters

import okio.Buffer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

val stringAdapter = object: Adapter<String> {
    private val wrappedAdapter: NullableAdapter<Any> = AnyAdapter.nullable()
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
        val value: Any? = wrappedAdapter.fromJson(reader, customScalarAdapters)
        // The result is JSON text, so a JSON string comes back with its quotes and an object with
        // its braces.
        return buildJsonString { wrappedAdapter.toJson(this, customScalarAdapters, value) }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
        // The value must itself be JSON text, since it is parsed before being written.
        val json = BufferedSourceJsonReader(Buffer().writeUtf8(value))
        wrappedAdapter.toJson(writer, customScalarAdapters, wrappedAdapter.fromJson(json, customScalarAdapters))
    }


}

val dateAdapter = object: Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        // Dates arrive either as "EEE MMM dd yyyy HH:mm:ss Z (Coordinated Universal Time)"
        // or as ISO-8601 date-times; one without a trailing "Z" gets it appended
        val fromReader = reader.nextString()!!

        // A null dateStr routes the long English form to SimpleDateFormat below; anything else
        // goes to OffsetDateTime.
        val dateStr = if (fromReader.contains("Coordinated Universal Time")) {
            null
        } else if (fromReader.endsWith("Z")) {
            fromReader
        } else {
            fromReader + "Z"
        }
        val date: Date = if (dateStr == null){
            // Locale.US keeps day and month names parsed as English whatever the device locale.
            SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss Z '(Coordinated Universal Time)'", Locale.US).parse(fromReader)
        } else {
            val timestamp = OffsetDateTime.parse(dateStr).toInstant().toEpochMilli()
            Date(timestamp)
        }
        return date
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        // Instant.toString gives UTC with a trailing Z, so epoch millis 0 is written as
        // 1970-01-01T00:00:00Z.
        val stringDate = Instant.ofEpochMilli(value.time).toString()
        writer.value(stringDate)
    }

}
