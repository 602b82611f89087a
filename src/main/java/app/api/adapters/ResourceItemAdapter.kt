package app.api.adapters

import com.evratia.android.api.GetDashboardInfoQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import api.adapter.input.TypeCodeEnumAdapter
import app.model2.ResourceType
import x5.f_2
import x5.g_2

/**
 * Converts GetDashboardInfoQuery.Resource in both directions. Every field is nullable, so a
 * response missing any of them still parses.
 */
internal object ResourceItemAdapter: b_2<GetDashboardInfoQuery.Resource> {
    /**
     * A name's position in this list is its branch number in the when below. Reordering or
     * inserting a name means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf("name", "title", "resourceType", "url", "duration", "thumbImageName", "guidanceText", "categoryName")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetDashboardInfoQuery.Resource {
        var name: String? = null
        var title: String? = null
        var resourceType: ResourceType? = null
        var url: String? = null
        var duration: Int? = null
        var thumbImageName: String? = null
        var guidanceText: String? = null
        var categoryName: String? = null
        loop@ while (true) {
            // Any result outside 0..7 ends the loop. If a name repeats, the later value overwrites
            // the earlier one.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> name = d_2.i.a(reader, customScalarAdapters)
                1 -> title = d_2.i.a(reader, customScalarAdapters)
                2 -> resourceType = d_2.b(TypeCodeEnumAdapter).a(reader, customScalarAdapters)
                3 -> url = d_2.i.a(reader, customScalarAdapters)
                4 -> duration = d_2.k.a(reader, customScalarAdapters)
                5 -> thumbImageName = d_2.i.a(reader, customScalarAdapters)
                6 -> guidanceText = d_2.i.a(reader, customScalarAdapters)
                7 -> categoryName = d_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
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

    /**
     * Writes all eight fields in RESPONSE_NAMES order, passing each value even when it is null.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetDashboardInfoQuery.Resource) {
        writer.z1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.z1("title")
        d_2.i.b(writer, customScalarAdapters, value.title)
        writer.z1("resourceType")
        d_2.b(TypeCodeEnumAdapter).b(writer, customScalarAdapters, value.resourceType)
        writer.z1("url")
        d_2.i.b(writer, customScalarAdapters, value.url)
        writer.z1("duration")
        d_2.k.b(writer, customScalarAdapters, value.duration)
        writer.z1("thumbImageName")
        d_2.i.b(writer, customScalarAdapters, value.thumbImageName)
        writer.z1("guidanceText")
        d_2.i.b(writer, customScalarAdapters, value.guidanceText)
        writer.z1("categoryName")
        d_2.i.b(writer, customScalarAdapters, value.categoryName)
    }
}
