/*
 * Reads and writes a JSON array by passing each item to the wrapped adapter in order. fromJson
 * collects items until hasNext reports the end of the array, so an empty array gives an empty
 * list. toJson writes one element per entry, so a three-item list becomes a three-element array.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ListAdapter<T>(private val wrappedAdapter: Adapter<T>) : Adapter<List<T>> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<T> {
        val result = mutableListOf<T>()
        reader.beginArray()
        while(reader.hasNext()) {
            result.add(wrappedAdapter.fromJson(reader, customScalarAdapters))
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: List<T>) {
        writer.beginArray()
        value.forEach {
            wrappedAdapter.toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
    }
}
