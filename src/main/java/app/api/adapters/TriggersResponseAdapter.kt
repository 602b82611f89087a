package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.GetAllTriggersQuery

object TriggersResponseAdapter : b_2<GetAllTriggersQuery.GetAllTriggers> {
    private val RESPONSE_NAMES = listOf("triggers")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetAllTriggersQuery.GetAllTriggers {
        var res: List<GetAllTriggersQuery.Trigger?>? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // Index 0 is the position of "triggers" in RESPONSE_NAMES. New names need branches
                // added in the same order.
                0 -> res = d_2.a(d_2.b(d_2.d(ElementAdapter, false, 1, null))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The list elements may be null, but the list itself is required: a missing "triggers"
        // throws NullPointerException.
        return GetAllTriggersQuery.GetAllTriggers(res!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetAllTriggersQuery.GetAllTriggers) {
        writer.z1("triggers")
        d_2.a(d_2.b(d_2.d(ElementAdapter, false, 1, null))).b(writer, customScalarAdapters, value.triggers)
    }

}
