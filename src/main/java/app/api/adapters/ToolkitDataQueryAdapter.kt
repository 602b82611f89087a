/*
 * Unwraps the "query" object of the toolkit response. Its one required field, "getToolkitData",
 * goes to ToolkitDataAdapter inside obj(), and the result becomes GetToolkitDataQuery.Query.
 */
package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Sits between GetToolkitDataQueryDataAdapter and ToolkitDataAdapter in the read chain.
 */
object ToolkitDataQueryAdapter : Adapter<GetToolkitDataQuery.Query> {
    private val RESPONSE_NAMES = listOf("getToolkitData")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetToolkitDataQuery.Query {
        // Null until "getToolkitData" is matched; any selectName result other than 0 ends the
        // loop.
        var getToolkitData: GetToolkitDataQuery.GetToolkitData? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getToolkitData = ToolkitDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "getToolkitData" throws NullPointerException here, and
        // GetToolkitDataQueryDataAdapter does not catch it around its call.
        return GetToolkitDataQuery.Query(getToolkitData!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetToolkitDataQuery.Query) {
        // Writes the field name and delegates; obj() opens and closes the nested object.
        writer.name("getToolkitData")
        ToolkitDataAdapter.obj().toJson(writer, customScalarAdapters, value.getToolkitData)
    }
}
