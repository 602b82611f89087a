/*
 * Reads and writes the session context of an unlocked activity: a name string and an integer
 * index, both required. SessionDetailAdapter uses it through obj(false) for its sessionContext
 * field, so this adapter handles only the fields inside that object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UnlockActivityMutation.SessionContext

object SessionContextAdapter : Adapter<SessionContext> {
    private val RESPONSE_NAMES = listOf("name", "index")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionContext {
        var _name: String? = null
        var _index: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field is absent, its !! throws NullPointerException, so a context with a name
        // but no index is rejected.
        return SessionContext(
            name = _name!!,
            index = _index!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionContext) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("index")
        IntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
}
