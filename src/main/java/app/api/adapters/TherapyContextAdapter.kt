package app.api.adapters

import com.evratia.android.api.GetTherapyContextQuery.Data
import com.evratia.android.api.GetTherapyContextQuery.GetTherapyContext
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object TherapyContextAdapter : b_2<Data> {
    private val RESPONSE_NAMES = listOf("getTherapyContext")

    override fun a(reader: f_2, customScalarAdapters: j_2): Data {
        var getTherapyContext: GetTherapyContext? = null

        // Reading continues until the reader returns an index outside the list. A repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> getTherapyContext = d_2.d(TherapyContextDataAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without getTherapyContext fails here with NullPointerException.
        return Data(
            getTherapyContext = getTherapyContext!!,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: Data) {
        writer.z1("getTherapyContext")
        d_2.d(TherapyContextDataAdapter, false).b(writer, customScalarAdapters, value.getTherapyContext)
    }
}
