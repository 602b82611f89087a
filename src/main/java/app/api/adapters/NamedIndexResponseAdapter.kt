/*
 * Reads and writes the SessionContext object of GetAllActivitiesQuery, which holds an optional
 * name and an optional index. fromJson reads whatever of the two keys appear in the current
 * object, and toJson always writes both, using null where a value is missing.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetAllActivitiesQuery.SessionContext

object NamedIndexResponseAdapter : Adapter<SessionContext> {
    private val RESPONSE_NAMES = listOf("name", "index")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SessionContext {
        var name: String? = null
        var index: Int? = null

        // "name" selects 0 and "index" selects 1; any other result from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> index = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required: a key that never appeared or held JSON null leaves its value null,
        // so an object with neither key gives SessionContext(null, null).
        return SessionContext(
            name = name,
            index = index
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SessionContext
    ) {
        // Both keys are written on every call, so a null name or index appears as an explicit JSON
        // null rather than being omitted.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("index")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
}
