package app.api.adapters

import com.evratia.android.api.GetLayoutContextQuery.Resource
import app.data.adapters.ScalarAdapters
import input.ContentTypeEnumAdapter
import app.model2.ContentTypeEnum
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object ContentNodeAdapter : b_2<Resource> {

    /**
     * Each name's position is the index matched in the when below, so reordering this list sends
     * values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("name", "type", "title", "props")

    override fun a(reader: f_2, customScalarAdapters: j_2): Resource {
        var name: String? = null
        var type: ContentTypeEnum? = null
        var title: String? = null
        var props: String? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> name = d_2.a.a(reader, customScalarAdapters)
                1 -> type = ContentTypeEnumAdapter.a(reader, customScalarAdapters)
                2 -> title = d_2.a.a(reader, customScalarAdapters)
                // props is read through ScalarAdapters.StringAdapter, not the adapter used for
                // name and title.
                3 -> props = ScalarAdapters.StringAdapter.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required. Any key missing from the object leaves its variable null,
        // and the !! then throws NullPointerException.
        return Resource(
            name = name!!,
            type = type!!,
            title = title!!,
            props = props!!,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: Resource) {
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("type")
        ContentTypeEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("props")
        ScalarAdapters.StringAdapter.b(writer, customScalarAdapters, value.props)
    }
}
