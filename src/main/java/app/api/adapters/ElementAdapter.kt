package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import app.data.adapters.stringAdapter
import app.model2.TriggerType
import api.adapter.input.PropertyEnumAdapter
import com.evratia.android.api.GetAllTriggersQuery

object ElementAdapter : b_2<GetAllTriggersQuery.Trigger> {
    /**
     * Indexes 0 to 4 in the when block map to these names by position. For example, 2 is "type"
     * and is decoded by PropertyEnumAdapter.
     */
    private val RESPONSE_NAMES = listOf("uid", "name", "type", "subType", "props")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetAllTriggersQuery.Trigger {
        var res: String? = null
        var res0: String? = null
        var res1: TriggerType? = null
        var res2: String? = null
        var res3: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> res = d_2.a.a(reader, customScalarAdapters)
                1 -> res0 = d_2.a.a(reader, customScalarAdapters)
                2 -> res1 = PropertyEnumAdapter.a(reader, customScalarAdapters)
                3 -> res2 = d_2.a.a(reader, customScalarAdapters)
                4 -> res3 = stringAdapter.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five fields are required. Any absent one throws NullPointerException at this line,
        // not where the field was skipped.
        return GetAllTriggersQuery.Trigger(res!!, res0!!, res1!!, res2!!, res3!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetAllTriggersQuery.Trigger) {
        // Keys are written in RESPONSE_NAMES order, so the output order stays fixed regardless of
        // input order.
        writer.z1("uid")
        d_2.a.b(writer, customScalarAdapters, value.uid)
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("type")
        PropertyEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("subType")
        d_2.a.b(writer, customScalarAdapters, value.subType)
        writer.z1("props")
        stringAdapter.b(writer, customScalarAdapters, value.props)
    }

}
