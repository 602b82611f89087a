package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.CreateContentStateInput

object CreateContentStateAdapter : b_2<CreateContentStateInput.CreateContentStateWithNameData> {
    private val RESPONSE_NAMES = listOf("createContentStateWithName")
    /**
     * This wraps ContentStateResponseAdapter one level up. The inner "contentState" may be null,
     * but "createContentStateWithName" must be present.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): CreateContentStateInput.CreateContentStateWithNameData {
        var res: CreateContentStateInput.CreateContentStateResult? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> res = d_2.d(ContentStateResponseAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field throws NullPointerException here. The loop stops at the first index that
        // matches no branch.
        return CreateContentStateInput.CreateContentStateWithNameData(res!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: CreateContentStateInput.CreateContentStateWithNameData) {
        writer.z1("createContentStateWithName")
        d_2.d(ContentStateResponseAdapter, false, 1, null).b(writer, customScalarAdapters, value.createContentStateWithName)
    }

}
