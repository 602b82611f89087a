/*
 * Reads and writes GetTherapyDayInfoQuery.ResourceInfo, the optional resource detail inside a Tool
 * that ActivityItemAdapter reads. Five fields are nullable strings, and resourceType is a
 * ResourceType converted by TypeCodeEnumAdapter. fromJson collects keys in any order into locals
 * and builds the object without any required-field check. toJson writes all six keys in list
 * order.
 */
package app.api.adapters

import api.adapter.input.TypeCodeEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ResourceType
import com.evratia.android.api.GetTherapyDayInfoQuery

object ResourceInfoAdapter : Adapter<GetTherapyDayInfoQuery.ResourceInfo> {
    /**
     * These positions are the when indices in fromJson, from 0 for name up to 5 for guidanceText.
     */
    private val RESPONSE_NAMES = listOf(
            "name",
            "title",
            "resourceType",
            "url",
            "thumbImageName",
            "guidanceText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoQuery.ResourceInfo {
        var name: String? = null
        var title: String? = null
        var resourceType: ResourceType? = null
        var url: String? = null
        var thumbImageName: String? = null
        var guidanceText: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // TypeCodeEnumAdapter is wrapped in nullable(), so a JSON null resourceType
                // becomes a null ResourceType. toJson wraps it the same way.
                2 -> resourceType = TypeCodeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> thumbImageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> guidanceText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field uses !!, so an empty object, or one carrying only some keys, still builds a
        // ResourceInfo with the missing fields null. A repeated key keeps its last value.
        return GetTherapyDayInfoQuery.ResourceInfo(

                name = name,

                title = title,

                resourceType = resourceType,

                url = url,

                thumbImageName = thumbImageName,

                guidanceText = guidanceText
        )
    }

    /**
     * Nulls are written as explicit JSON null, so the output always has all six keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoQuery.ResourceInfo) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("resourceType")
        TypeCodeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.resourceType)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("thumbImageName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbImageName)

        writer.name("guidanceText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guidanceText)
    }
}
