package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonReader.Companion.buffer
import com.apollographql.apollo3.api.json.MapJsonWriter as BufferedJsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny as writeValue

class BufferedAdapter<T>(private val wrappedAdapter: Adapter<T>, private val buffered: Boolean): Adapter<T> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
        // Either way this adapter opens and closes the object itself, so the wrapped adapter reads
        // only the fields.
        val r = if (buffered) {
            reader.buffer()
        } else {
            reader
        }
        r.beginObject()
        val value = wrappedAdapter.fromJson(r, customScalarAdapters)
        r.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        // A writer that is already a BufferedJsonWriter is written to directly, not buffered
        // again. Otherwise the object is built in a fresh buffer and written as one value. The !!
        // throws if root() is null.
        if (buffered && writer !is BufferedJsonWriter) {
            val bufferWriter = BufferedJsonWriter()
            bufferWriter.beginObject()
            wrappedAdapter.toJson(bufferWriter, customScalarAdapters, value)
            bufferWriter.endObject()
            writer.writeValue(bufferWriter.root()!!)
        } else {
            writer.beginObject()
            wrappedAdapter.toJson(writer, customScalarAdapters, value)
            writer.endObject()
        }
    }
}
