package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetTherapyDayInfoQuery

/**
 * Tool entry: a required type string plus optional resourceInfo and activityInfo. Nothing here
 * checks type against which of the two objects is present.
 */
object ActivityItemAdapter : Adapter<GetTherapyDayInfoQuery.Tool> {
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
                // type is kept as a raw String, so any value the server sends passes through
                // unchanged.
                0 -> type = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> resourceInfo = Adapters.nullable(Adapters.obj(ResourceInfoAdapter)).fromJson(reader, customScalarAdapters)
                2 -> activityInfo = Adapters.nullable(Adapters.obj(ActivityAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A payload without type leaves it null, and !! throws NullPointerException here.
        return GetTherapyDayInfoQuery.Tool(

                type = type!!,

                resourceInfo = resourceInfo,

                activityInfo = activityInfo
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoQuery.Tool) {
        writer.name("type")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("resourceInfo")
        Adapters.nullable(Adapters.obj(ResourceInfoAdapter)).toJson(writer, customScalarAdapters, value.resourceInfo)

        writer.name("activityInfo")
        Adapters.nullable(Adapters.obj(ActivityAdapter)).toJson(writer, customScalarAdapters, value.activityInfo)
    }
}
