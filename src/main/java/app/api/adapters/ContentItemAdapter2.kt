package app.api.adapters

import app.model2.ResourceType
import com.evratia.android.api.GetToolkitDataQuery.Resource
import com.evratia.android.api.GetToolkitDataQuery.ResourceContext2

/**
 * Every Resource field is nullable, so a missing field stays null instead of failing. This differs
 * from the adapters that use !!.
 */
object ContentItemAdapter2 : t5.b_2<Resource> {
    private val RESPONSE_NAMES = listOf(
        "name", "title", "description",
        "resourceType", "url", "isLocked",
        "duration", "thumbImageName", "categoryName", "context"
    )
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): Resource {
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var resourceType: ResourceType? = null
        var url: String? = null
        var isLocked: Boolean? = null
        var duration: Int? = null
        var thumbImageName: String? = null
        var categoryName: String? = null
        var context: ResourceContext2? = null

        loop@ while (true) {
            // Branch numbers index into RESPONSE_NAMES. A new field needs its name and a matching
            // branch at the same position.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> name = t5.d_2.i.a(reader, customScalarAdapters)
                1 -> title = t5.d_2.i.a(reader, customScalarAdapters)
                2 -> description = t5.d_2.i.a(reader, customScalarAdapters)
                3 -> resourceType =
                    t5.d_2.b(api.adapter.input.TypeCodeEnumAdapter).a(reader, customScalarAdapters)

                4 -> url = t5.d_2.i.a(reader, customScalarAdapters)
                5 -> isLocked = t5.d_2.l.a(reader, customScalarAdapters)
                6 -> duration = t5.d_2.k.a(reader, customScalarAdapters)
                7 -> thumbImageName = t5.d_2.i.a(reader, customScalarAdapters)
                8 -> categoryName = t5.d_2.i.a(reader, customScalarAdapters)
                // context reads its nested object through NameIndexAdapter, and the write side
                // uses the same wrapping. Change both sides together.
                9 -> context = t5.d_2.b(t5.d_2.d(NameIndexAdapter, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Resource(
            name = name,
            title = title,
            description = description,
            resourceType = resourceType,
            url = url,
            isLocked = isLocked,
            duration = duration,
            thumbImageName = thumbImageName,
            categoryName = categoryName,
            context = context
        )
    }

    /**
     * Writes all ten names in RESPONSE_NAMES order, and writes each name even when its value is
     * null.
     */
    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: Resource) {
        writer.z1("name")
        t5.d_2.i.b(writer, customScalarAdapters, value.name)
        writer.z1("title")
        t5.d_2.i.b(writer, customScalarAdapters, value.title)
        writer.z1("description")
        t5.d_2.i.b(writer, customScalarAdapters, value.description)
        writer.z1("resourceType")
        t5.d_2.b(api.adapter.input.TypeCodeEnumAdapter)
            .b(writer, customScalarAdapters, value.resourceType)
        writer.z1("url")
        t5.d_2.i.b(writer, customScalarAdapters, value.url)
        writer.z1("isLocked")
        t5.d_2.l.b(writer, customScalarAdapters, value.isLocked)
        writer.z1("duration")
        t5.d_2.k.b(writer, customScalarAdapters, value.duration)
        writer.z1("thumbImageName")
        t5.d_2.i.b(writer, customScalarAdapters, value.thumbImageName)
        writer.z1("categoryName")
        t5.d_2.i.b(writer, customScalarAdapters, value.categoryName)
        writer.z1("context")
        t5.d_2.b(t5.d_2.d(NameIndexAdapter, false)).b(writer, customScalarAdapters, value.context)
    }
}
