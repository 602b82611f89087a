package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

/**
 * Maps the single "query" field; the object chain continues through ToolkitDataQueryAdapter and
 * then ToolkitDataAdapter.
 */
object QueryDataAdapter2 : t5.b_2<GetToolkitDataQuery.QueryData> {
    private val RESPONSE_NAMES = listOf("query")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetToolkitDataQuery.QueryData {
        var query: GetToolkitDataQuery.Query? = null
        // Reads until reader.o1 returns anything but 0. A repeated "query" field overwrites the
        // earlier value.
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> query = d_2.d(ToolkitDataQueryAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if "query" never arrived.
        return GetToolkitDataQuery.QueryData(query!!)
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetToolkitDataQuery.QueryData) {
        writer.z1("query")
        d_2.d(ToolkitDataQueryAdapter, false, 1, null).b(writer, customScalarAdapters, value.query)
    }
}
