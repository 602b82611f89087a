/*
 * Reads and writes the value inside the imported Apollo Optional.Present through the wrapped
 * adapter and adds no JSON of its own. The explicit import takes precedence over the Optional
 * declared in this package. fromJson always returns Present, so a value that was read is never
 * turned into Absent.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class OptionalAdapter<T>(private val wrappedAdapter: Adapter<T>) : Adapter<Optional.Present<T>> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Optional.Present<T> =
        Optional.Present(wrappedAdapter.fromJson(reader, customScalarAdapters))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Optional.Present<T>) =
        wrappedAdapter.toJson(writer, customScalarAdapters, value.value)
}
