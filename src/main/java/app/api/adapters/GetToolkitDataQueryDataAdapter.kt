/*
 * Reads and writes the top-level data of the toolkit query. Its one field, "query", is handed to
 * ToolkitDataQueryAdapter, which in turn hands "getToolkitData" to ToolkitDataAdapter.
 */
package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetToolkitDataQueryDataAdapter : Adapter<GetToolkitDataQuery.Data> {
    private val RESPONSE_NAMES = listOf("query")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetToolkitDataQuery.Data {
        // Null until "query" is read. A response without it fails at the !! below with a
        // NullPointerException.
        var query: GetToolkitDataQuery.Query? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> query = ToolkitDataQueryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetToolkitDataQuery.Data(query!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetToolkitDataQuery.Data) {
        // toJson writes no braces of its own; the obj() wrapper around the nested adapter writes
        // the braces of the inner object.
        writer.name("query")
        ToolkitDataQueryAdapter.obj().toJson(writer, customScalarAdapters, value.query)
    }
}
