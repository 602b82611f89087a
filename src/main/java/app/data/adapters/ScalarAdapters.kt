package app.data.adapters

import okio.Buffer
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.t_2
import x5.f_2
import x5.g_2
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

val stringAdapter = object: b_2<String> {
    private val wrappedAdapter: t_2<Any> = d_2.b(d_2.g)
    override fun a(reader: f_2, customScalarAdapters: j_2): String {
        val value: Any? = x5.a_2.d(reader)
        return d_2.g(wrappedAdapter, value, customScalarAdapters, null, 4, null)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: String) {
        val json = x5.d_2(Buffer().writeUtf8(value))
        wrappedAdapter.b(writer, customScalarAdapters, x5.a_2.d(json))
    }


}

val dateAdapter = object: b_2<Date> {
    override fun a(reader: f_2, customScalarAdapters: j_2): Date {
        // Dates arrive either as "EEE MMM dd yyyy HH:mm:ss Z (Coordinated Universal Time)"
        // or as ISO-8601 date-times; one without a trailing "Z" gets it appended
        val fromReader = reader.x()!!

        // A null dateStr routes to the textual format below.
        val dateStr = if (fromReader.contains("Coordinated Universal Time")) {
            null
        } else if (fromReader.endsWith("Z")) {
            fromReader
        } else {
            // Appending Z reads an offset-less value as UTC, so "2020-01-02T03:04:05" parses as
            // "2020-01-02T03:04:05Z".
            fromReader + "Z"
        }
        val date: Date = if (dateStr == null){
            // Locale.US lets English day and month names parse whatever the device locale is.
            SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss Z '(Coordinated Universal Time)'", Locale.US).parse(fromReader)
        } else {
            val timestamp = OffsetDateTime.parse(dateStr).toInstant().toEpochMilli()
            Date(timestamp)
        }
        return date
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: Date) {
        // Always written as ISO-8601 UTC; epoch 0 becomes "1970-01-01T00:00:00Z", which the reader
        // accepts as is.
        val stringDate = Instant.ofEpochMilli(value.time).toString()
        writer.U(stringDate)
    }

}
