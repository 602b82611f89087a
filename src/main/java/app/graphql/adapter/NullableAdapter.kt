/*
 * Wraps an adapter so that JSON null and Kotlin null map to each other in both directions, and
 * every other value goes to the wrapped adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class NullableAdapter<T>(private val wrappedAdapter: Adapter<T>) : Adapter<T?> {
    /**
     * Wrapping a NullableAdapter a second time throws IllegalStateException at construction.
     */
    init {
        check(wrappedAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            // The null token is consumed so the reader is past it before null is returned.
            reader.skipValue()
            null
        } else {
            wrappedAdapter.fromJson(reader, customScalarAdapters)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T?) {
        if (value == null) {
            writer.nullValue()
        } else {
            wrappedAdapter.toJson(writer, customScalarAdapters, value)
        }
    }
}
