/*
 * Converts a Resource from GetDashboardInfoQuery between JSON and its Kotlin class. All eight
 * fields are nullable, so fromJson never fails on a missing key: any field that never appears
 * keeps its initial null. toJson writes all eight keys in list order and emits JSON null for
 * absent values instead of leaving them out. A read followed by a write therefore turns a missing
 * key into an explicit null.
 */
package app.api.adapters

import com.evratia.android.api.GetDashboardInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.TypeCodeEnumAdapter
import app.model2.ResourceType

internal object ResourceItemAdapter: Adapter<GetDashboardInfoQuery.Resource> {
    /**
     * Each name's position is its branch number in fromJson, from name at 0 to categoryName at 7.
     * Adding a key means appending it here and adding both a matching branch and a matching write
     * step.
     */
    private val RESPONSE_NAMES = listOf("name", "title", "resourceType", "url", "duration", "thumbImageName", "guidanceText", "categoryName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDashboardInfoQuery.Resource {
        var name: String? = null
        var title: String? = null
        var resourceType: ResourceType? = null
        var url: String? = null
        var duration: Int? = null
        var thumbImageName: String? = null
        var guidanceText: String? = null
        var categoryName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // resourceType is decoded by TypeCodeEnumAdapter wrapped in nullable(), so a JSON
                // null yields null without reaching the enum adapter. The write side uses the same
                // wrapping.
                2 -> resourceType = TypeCodeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> thumbImageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> guidanceText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No field is asserted, so a response with none of the eight keys still produces a
        // Resource with every property null.
        return GetDashboardInfoQuery.Resource(
            name = name,
            title = title,
            resourceType = resourceType,
            url = url,
            duration = duration,
            thumbImageName = thumbImageName,
            guidanceText = guidanceText,
            categoryName = categoryName
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDashboardInfoQuery.Resource) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("resourceType")
        TypeCodeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.resourceType)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("duration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("thumbImageName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbImageName)
        writer.name("guidanceText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guidanceText)
        writer.name("categoryName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)
    }
}
