/*
 * Reads and writes the data object of GetDashboardInfoQuery, whose single query key holds a nested
 * object handled by DashboardInfoWrapperAdapter through obj(false).
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetDashboardInfoQuery

object QueryDataAdapter: Adapter<GetDashboardInfoQuery.Data> {
    private val RESPONSE_NAMES = listOf("query")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDashboardInfoQuery.Data {
        var _query: GetDashboardInfoQuery.Query? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _query = DashboardInfoWrapperAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // query is required and non-null: a data object without it throws at !!, and toJson uses
        // the same wrapped adapter, so the shape round-trips.
        return GetDashboardInfoQuery.Data(
            query = _query!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDashboardInfoQuery.Data) {
        writer.name("query")
        DashboardInfoWrapperAdapter.obj(false).toJson(writer, customScalarAdapters, value.query)
    }

}
