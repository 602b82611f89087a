/*
 * Serializes a DataRequestApi operation's variables as a single "input" field, whose value is the
 * nested object written by TypeInputAdapter; reading is unsupported and fails at once.
 */
package app.api.adapters

import api.adapter.input.TypeInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.DataRequestApi

object InputAdapter : Adapter<DataRequestApi> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequestApi {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataRequestApi) {
        // Only the name and the value are written, so the caller must already have an object open
        // on the writer.
        writer.name("input")
        TypeInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
