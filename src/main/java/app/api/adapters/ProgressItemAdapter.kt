/*
 * Converts the dashboard's active-session object between JSON and ActiveSession. fromJson gathers
 * the six fields by name into nullable locals and builds the result once the loop ends. Status,
 * name, index and title must be present, while progress and description may be missing or null.
 * toJson writes all six fields in RESPONSE_NAMES order through the same scalar adapters and
 * SessionStatusAdapter.
 */
package app.api.adapters

import api.adapter.input.SessionStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.SessionStatus
import com.evratia.android.api.GetDashboardInfoQuery.ActiveSession

object ProgressItemAdapter : Adapter<ActiveSession> {
    /**
     * Each name's position is its case number in fromJson, so the list and the when must change
     * together.
     */
    private val RESPONSE_NAMES = listOf("status", "progress", "name", "index", "title", "description")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveSession {
        var _status: SessionStatus? = null
        var _progress: Double? = null
        var _name: String? = null
        var _index: Int? = null
        var _title: String? = null
        var _description: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _status = SessionStatusAdapter.fromJson(reader, customScalarAdapters)
                1 -> _progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike progress, index uses the non-nullable IntAdapter, which makes it one of
                // the required fields.
                3 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object with status, name, index 2 and title T but no progress gives a result with
        // progress = null, while one without index throws NullPointerException at its !!.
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
     * A null progress or description is written as an explicit JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveSession) {
        writer.name("status")
        SessionStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("progress")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.progress)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("index")
        IntAdapter.toJson(writer, customScalarAdapters, value.index)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
