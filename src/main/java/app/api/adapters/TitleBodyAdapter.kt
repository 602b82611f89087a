package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.GetTherapyDayInfoQuery.CompletionMessage
import x5.f_2
import x5.g_2

/**
 * Maps a CompletionMessage; title and body are both required.
 */
object TitleBodyAdapter : b_2<CompletionMessage> {
    private val RESPONSE_NAMES = listOf("title", "body")
    override fun a(reader: f_2, customScalarAdapters: j_2): CompletionMessage {
        var _title: String? = null
        var _body: String? = null
        while (true) {
            // The loop stops at the first result outside 0 and 1. A repeated key keeps its last
            // value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _title = d_2.a.a(reader, customScalarAdapters)
                1 -> _body = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if either title or body was never read.
        return CompletionMessage(
            title = _title!!,
            body = _body!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: CompletionMessage) {
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("body")
        d_2.a.b(writer, customScalarAdapters, value.body)
    }
}
