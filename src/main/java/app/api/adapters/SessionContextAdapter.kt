package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.UnlockActivityMutation.SessionContext
import x5.f_2
import x5.g_2

/**
 * Reads and writes SessionContext; name and index are both required when reading.
 */
object SessionContextAdapter : b_2<SessionContext> {
    private val RESPONSE_NAMES = listOf("name", "index")
    override fun a(reader: f_2, customScalarAdapters: j_2): SessionContext {
        var _name: String? = null
        var _index: Int? = null
        while (true) {
            // Branch numbers pair with positions in RESPONSE_NAMES, so reordering the list means
            // renumbering these branches.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _name = d_2.a.a(reader, customScalarAdapters)
                1 -> _index = d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field absent from the input leaves its variable null, and the !! then throws
        // NullPointerException.
        return SessionContext(
            name = _name!!,
            index = _index!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: SessionContext) {
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("index")
        d_2.b.b(writer, customScalarAdapters, value.index)
    }
}
