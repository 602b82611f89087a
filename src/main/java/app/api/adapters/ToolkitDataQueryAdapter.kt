package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

/**
 * Sits between QueryDataAdapter2 and ToolkitDataAdapter in the read chain.
 */
object ToolkitDataQueryAdapter : t5.b_2<GetToolkitDataQuery.Query> {
    private val RESPONSE_NAMES = listOf("getToolkitData")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetToolkitDataQuery.Query {
        var getToolkitData: GetToolkitDataQuery.GetToolkitData? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // Index 0 is "getToolkitData". Any other result from reader.o1 ends the loop.
                0 -> getToolkitData = d_2.d(ToolkitDataAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without "getToolkitData", !! throws NullPointerException.
        return GetToolkitDataQuery.Query(getToolkitData!!)
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetToolkitDataQuery.Query) {
        writer.z1("getToolkitData")
        d_2.d(ToolkitDataAdapter, false, 1, null).b(writer, customScalarAdapters, value.getToolkitData)
    }
}
