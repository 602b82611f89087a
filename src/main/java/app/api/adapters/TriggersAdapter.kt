package app.api.adapters

import com.evratia.android.api.GetAllTriggersQuery.GetAllTriggers
import com.evratia.android.api.GetAllTriggersQuery.GetAllTriggersData
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object TriggersAdapter : b_2<GetAllTriggersData> {
    private val RESPONSE_NAMES = listOf("getAllTriggers")

    override fun a(reader: f_2, customScalarAdapters: j_2): GetAllTriggersData {
        // The value read under the getAllTriggers key goes into the allTriggers property, and
        // writing uses the getAllTriggers key again.
        var allTriggers2: GetAllTriggers? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> allTriggers2 = d_2.d(TriggersResponseAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing getAllTriggers key throws NullPointerException here.
        return GetAllTriggersData(
            allTriggers = allTriggers2!!,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetAllTriggersData) {
        writer.z1("getAllTriggers")
        d_2.d(TriggersResponseAdapter, false).b(writer, customScalarAdapters, value.allTriggers)
    }
}
