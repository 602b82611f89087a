package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import app.data.adapters.stringAdapter
import app.model2.ContentTypeEnum
import api.adapter.input.MessageTypeEnumAdapter
import com.evratia.android.api.GetTherapyContextQuery

object TitledComponentAdapter : b_2<GetTherapyContextQuery.Resource> {
    /**
     * Positions here drive the when branches: 0 is name, 1 is type, 2 is title and 3 is props.
     */
    private val RESPONSE_NAMES = listOf("name", "type", "title", "props")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetTherapyContextQuery.Resource {
        var res: String? = null
        var res0: ContentTypeEnum? = null
        var res1: String? = null
        var res2: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> res = d_2.a.a(reader, customScalarAdapters)
                // "type" is decoded by MessageTypeEnumAdapter into ContentTypeEnum, not kept as a
                // plain string.
                1 -> res0 = MessageTypeEnumAdapter.a(reader, customScalarAdapters)
                2 -> res1 = d_2.a.a(reader, customScalarAdapters)
                3 -> res2 = stringAdapter.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields must be present. Unlike ComponentAdapter, props is required here, and a
        // missing one throws NullPointerException.
        return GetTherapyContextQuery.Resource(res!!, res0!!, res1!!, res2!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetTherapyContextQuery.Resource) {
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("type")
        MessageTypeEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("props")
        stringAdapter.b(writer, customScalarAdapters, value.props)
    }

}
