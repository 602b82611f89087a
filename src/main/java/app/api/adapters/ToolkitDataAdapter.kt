/*
 * Builds GetToolkitDataQuery.GetToolkitData from two required lists, "resources" through
 * ResourceAdapter and "components" through ItemAdapter, and writes them back in that order. It is
 * reached from GetToolkitDataQueryDataAdapter through ToolkitDataQueryAdapter, as the third level
 * of the toolkit read chain.
 */
package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ToolkitDataAdapter : Adapter<GetToolkitDataQuery.GetToolkitData> {
    /**
     * Index 0 selects "resources" and index 1 selects "components" in fromJson(), and the when
     * branches depend on this order.
     */
    private val RESPONSE_NAMES = listOf("resources", "components")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetToolkitDataQuery.GetToolkitData {
        var resources: List<GetToolkitDataQuery.Resource>? = null
        var components: List<GetToolkitDataQuery.Component>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> resources = ResourceAdapter.obj().list().fromJson(reader, customScalarAdapters)
                // Every element of each list is an object wrapped by obj(). An empty JSON array
                // yields an empty list, which still passes the !! check below.
                1 -> components = ItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetToolkitDataQuery.GetToolkitData(
        resources =  resources!!
        ,
        components =  components!!
        )
    }

    /**
     * Each list uses the same adapter chain as in fromJson().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetToolkitDataQuery.GetToolkitData) {
        writer.name("resources")
        ResourceAdapter.obj().list().toJson(writer, customScalarAdapters, value.resources)
        writer.name("components")
        ItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.components)
    }
}
