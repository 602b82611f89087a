package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object ToolkitDataAdapter : t5.b_2<GetToolkitDataQuery.GetToolkitData> {
    /**
     * Branch 0 reads "resources" and branch 1 reads "components". Keep this list and the when
     * branches in the same order.
     */
    private val RESPONSE_NAMES = listOf("resources", "components")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetToolkitDataQuery.GetToolkitData {
        var resources: List<GetToolkitDataQuery.Resource?>? = null
        var components: List<GetToolkitDataQuery.Component?>? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> resources = d_2.a(d_2.d(ContentItemAdapter2, false, 1, null)).a(reader, customScalarAdapters)
                1 -> components = d_2.a(d_2.d(ItemAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both lists are required. A missing one throws NullPointerException.
        return GetToolkitDataQuery.GetToolkitData(
        resources =  resources!!
        ,
        components =  components!!
        )
    }

    /**
     * Each list uses the same adapter chain as in a().
     */
    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetToolkitDataQuery.GetToolkitData) {
        writer.z1("resources")
        d_2.a(d_2.d(ContentItemAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.resources)
        writer.z1("components")
        d_2.a(d_2.d(ItemAdapter, false, 1, null)).b(writer, customScalarAdapters, value.components)
    }
}
