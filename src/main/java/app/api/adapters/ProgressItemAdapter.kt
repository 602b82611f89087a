package app.api.adapters

import api.adapter.input.ScopeEnumAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.model2.SessionStatus
import com.evratia.android.api.GetDashboardInfoQuery.ActiveSession
import x5.f_2
import x5.g_2

/**
 * Maps an ActiveSession. status, name, index and title are required. progress and description may
 * be absent and then stay null.
 */
object ProgressItemAdapter : b_2<ActiveSession> {
    /**
     * The order here fixes the branch numbers below: status is 0 and description is 5.
     */
    private val RESPONSE_NAMES = listOf("status", "progress", "name", "index", "title", "description")
    override fun a(reader: f_2, customScalarAdapters: j_2): ActiveSession {
        var _status: SessionStatus? = null
        var _progress: Double? = null
        var _name: String? = null
        var _index: Int? = null
        var _title: String? = null
        var _description: String? = null
        while (true) {
            // Any result outside 0 to 5 breaks the loop. A repeated key overwrites the earlier
            // value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _status = ScopeEnumAdapter.a(reader, customScalarAdapters)
                1 -> _progress = d_2.j.a(reader, customScalarAdapters)
                2 -> _name = d_2.a.a(reader, customScalarAdapters)
                3 -> _index = d_2.b.a(reader, customScalarAdapters)
                4 -> _title = d_2.a.a(reader, customScalarAdapters)
                5 -> _description = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException here when any required field was never read.
        return ActiveSession(
            status = _status!!,
            progress = _progress,
            name = _name!!,
            index = _index!!,
            title = _title!!,
            description = _description
        )
    }

    /**
     * Writes all six keys in RESPONSE_NAMES order, nullable ones included.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: ActiveSession) {
        writer.z1("status")
        ScopeEnumAdapter.b(writer, customScalarAdapters, value.status)
        writer.z1("progress")
        d_2.j.b(writer, customScalarAdapters, value.progress)
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("index")
        d_2.b.b(writer, customScalarAdapters, value.index)
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
    }
}
