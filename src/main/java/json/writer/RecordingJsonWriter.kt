/*
 * Wraps a JsonWriter and forwards each call to it, returning itself so calls chain, with one
 * exception: value() for the Upload-typed JsonValue writes null to the wrapped writer and records
 * the value in a map keyed by the wrapped writer's current path. The map keeps insertion order, so
 * after writing, recorded lists each such value by the place where null was written instead.
 */
package json.writer

import com.apollographql.apollo3.api.Upload as JsonValue
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonNumber as RawJson

/**
 * The constructor is internal, so only code in the same module can create a recorder.
 */
class RecordingJsonWriter internal constructor(private val wrappedWriter: JsonWriter) : JsonWriter {
    /**
     * A second value at the same path replaces the first but keeps its original place in the
     * order.
     */
    private val values = LinkedHashMap<String, JsonValue>()
    /**
     * Returns the live map, not a copy; later value(JsonValue) calls show up in it.
     */
    val recorded: Map<String, JsonValue>
        get() = values

    override fun value(value: Double): RecordingJsonWriter {
        wrappedWriter.value(value)
        return this
    }
    override fun value(value: String): RecordingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Long): RecordingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Int): RecordingJsonWriter {  // no record
        wrappedWriter.value(value)
        return this
    }


    override fun value(value: Boolean): RecordingJsonWriter {  // no record
        wrappedWriter.value(value)
        return this
    }

    override fun nullValue(): RecordingJsonWriter {  // no record
        wrappedWriter.nullValue()
        return this
    }

    override fun beginObject(): RecordingJsonWriter {  // no record
        wrappedWriter.beginObject()
        return this
    }

    override fun endObject(): RecordingJsonWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun beginArray(): RecordingJsonWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): RecordingJsonWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun name(name: String): RecordingJsonWriter {
        wrappedWriter.name(name)
        return this
    }

    override fun value(value: JsonValue): RecordingJsonWriter {
        // The path is read before anything is written, so the key names the position this value
        // fills.
        values[path] = value
        wrappedWriter.nullValue()  // the recorded value itself is written as null
        return this
    }

    override fun value(value: RawJson): RecordingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override val path: String
        get() = wrappedWriter.path

    override fun flush() {
        wrappedWriter.flush()
    }

    override fun close() {
        wrappedWriter.close()
    }
}
