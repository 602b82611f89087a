package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import app.data.adapters.stringAdapter
import app.model2.RequirementType
import api.adapter.input.SourceEnumAdapter
import com.evratia.android.api.GetTherapyContextQuery

object ComponentAdapter : b_2<GetTherapyContextQuery.Requirement2> {
    /**
     * The reader's indexes 0, 1 and 2 follow this list's order. Reordering the list without the
     * when branches swaps fields.
     */
    private val RESPONSE_NAMES = listOf("type", "name", "props")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetTherapyContextQuery.Requirement2 {
        var res: RequirementType? = null
        var res0: String? = null
        var res1: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> res = SourceEnumAdapter.a(reader, customScalarAdapters)
                1 -> res0 = d_2.i.a(reader, customScalarAdapters)
                2 -> res1 = d_2.b(stringAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only "type" is forced non-null. A missing "name" or "props" passes through as null.
        return GetTherapyContextQuery.Requirement2(res!!, res0, res1)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetTherapyContextQuery.Requirement2) {
        // All three keys are written in this fixed order, whatever order they were read in.
        writer.z1("type")
        SourceEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.z1("props")
        d_2.b(stringAdapter).b(writer, customScalarAdapters, value.props)
    }

}
