package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import app.data.adapters.stringAdapter
import app.model2.TriggerType
import api.adapter.input.PropertyEnumAdapter
import com.evratia.android.api.GetUserTherapyProfileInfoQuery

/**
 * Field for field this matches ElementAdapter; only the built type differs. The two are separate
 * copies, so edits to one do not reach the other.
 */
object ElementRefAdapter : b_2<GetUserTherapyProfileInfoQuery.Component2> {
    private val RESPONSE_NAMES = listOf("uid", "name", "type", "subType", "props")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetUserTherapyProfileInfoQuery.Component2 {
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
        // Every field is required. The first absent one in argument order raises
        // NullPointerException.
        return GetUserTherapyProfileInfoQuery.Component2(res!!, res0!!, res1!!, res2!!, res3!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetUserTherapyProfileInfoQuery.Component2) {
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
