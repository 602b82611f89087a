package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.CreateContentStateInput

object ContentStateResponseAdapter : b_2<CreateContentStateInput.CreateContentStateResult> {
    private val RESPONSE_NAMES = listOf("contentState")
    /**
     * Reads until the returned index matches no branch. A repeated "contentState" overwrites the
     * earlier value, so the last one wins.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): CreateContentStateInput.CreateContentStateResult {
        var res: CreateContentStateInput.ContentState? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> res = d_2.b(d_2.d(CoreModule, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so when "contentState" never appears the result is built with null.
        return CreateContentStateInput.CreateContentStateResult(res)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: CreateContentStateInput.CreateContentStateResult) {
        writer.z1("contentState")
        d_2.b(d_2.d(CoreModule, false, 1, null)).b(writer, customScalarAdapters, value.contentState)
    }

}
