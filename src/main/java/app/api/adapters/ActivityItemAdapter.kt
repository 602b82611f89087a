/*
 * Reads and writes a GetTherapyDayInfoQuery.Tool: a required type string plus optional resource
 * and activity details, which are handed to ResourceInfoAdapter and ActivityAdapter. fromJson
 * fills local variables in whatever key order the JSON uses and then builds the Tool. toJson
 * writes all three keys back in a fixed order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetTherapyDayInfoQuery

object ActivityItemAdapter : Adapter<GetTherapyDayInfoQuery.Tool> {
    /**
     * Each position in this list is the index matched by a when branch in fromJson, so reordering
     * the list means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf(
            "type",
            "resourceInfo",
            "activityInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoQuery.Tool {
        var type: String? = null
        var resourceInfo: GetTherapyDayInfoQuery.ResourceInfo? = null
        var activityInfo: GetTherapyDayInfoQuery.ActivityInfo? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> resourceInfo = ResourceInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> activityInfo = ActivityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // type is required, so if the "type" key never appeared, type!! throws
        // NullPointerException. For {"activityInfo": null, "type": "x"} the loop takes branch 2
        // and then branch 0, and returns Tool("x", null, null).
        return GetTherapyDayInfoQuery.Tool(

                type = type!!,

                resourceInfo = resourceInfo,

                activityInfo = activityInfo
        )
    }

    /**
     * Null resourceInfo and activityInfo are written as JSON null rather than left out, so all
     * three keys are always present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoQuery.Tool) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("resourceInfo")
        ResourceInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resourceInfo)

        writer.name("activityInfo")
        ActivityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.activityInfo)
    }
}
