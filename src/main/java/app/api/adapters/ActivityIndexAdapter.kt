/*
 * Reads and writes UpdateActivityMutation.SessionContext as a JSON object with a string name and
 * an integer index, in the same select-then-build pattern as the other adapters here; the caller
 * supplies the surrounding object braces.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UpdateActivityMutation

object ActivityIndexAdapter: Adapter<UpdateActivityMutation.SessionContext> {
    private val RESPONSE_NAMES = listOf("name", "index")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateActivityMutation.SessionContext {
        var _name: String? = null
        var _index: Int? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; {"name":"a","index":2} gives SessionContext(name = "a", index
        // = 2), while a missing index makes the !! throw.
        return UpdateActivityMutation.SessionContext(
            name = _name!!,
            index = _index!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateActivityMutation.SessionContext
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("index")
        IntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
}
