package app.api.adapters

import com.evratia.android.api.GetScopedContentsQuery
import app.data.adapters.ScalarAdapters
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object TherapyContentOutlineAdapter : t5.b_2<GetScopedContentsQuery.GetScopedContents> {
    /**
     * Index 0 is "contentOutline" and 1 is "contents". The when branches in a() rely on this
     * order.
     */
    private val RESPONSE_NAMES = listOf("contentOutline", "contents")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetScopedContentsQuery.GetScopedContents {
        var contentOutline: String? = null
        var contents: List<GetScopedContentsQuery.Program?>? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> contentOutline = ScalarAdapters.stringAdapter.a(reader, customScalarAdapters)
                1 -> contents = d_2.a(d_2.d(ProgramAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. A response missing either one throws NullPointerException
        // here.
        return GetScopedContentsQuery.GetScopedContents(
        contentOutline =  contentOutline!!
        ,
        contents =  contents!!
        )
    }

    /**
     * "contentOutline" uses ScalarAdapters.stringAdapter in both directions; keep a() and b() on
     * the same adapter.
     */
    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetScopedContentsQuery.GetScopedContents) {
        writer.z1("contentOutline")
        ScalarAdapters.stringAdapter.b(writer, customScalarAdapters, value.contentOutline)
        writer.z1("contents")
        d_2.a(d_2.d(ProgramAdapter, false, 1, null)).b(writer, customScalarAdapters, value.contents)
    }
}
