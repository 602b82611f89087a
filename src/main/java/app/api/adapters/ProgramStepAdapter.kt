/*
 * Converts GetProgressDetailQuery.SessionInfo between JSON and Kotlin, mixing required and
 * optional fields. status, name, index and title must be present, while progress and description
 * may be null and use the nullable scalar adapters. fromJson gathers the six keys in whatever
 * order the reader gives them and builds SessionInfo once no listed key remains. toJson writes all
 * six keys every time, emitting JSON null for an absent progress or description.
 */
package app.api.adapters

import api.adapter.input.SessionStatusAdapter
import app.model2.SessionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetProgressDetailQuery

object ProgramStepAdapter: Adapter<GetProgressDetailQuery.SessionInfo> {
    /**
     * Each name's position here is its branch number in fromJson, so reordering this list without
     * the when branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("status", "progress", "name", "index", "title", "description")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressDetailQuery.SessionInfo {
        var _status: SessionStatus? = null
        var _progress: Double? = null
        var _name: String? = null
        var _index: Int? = null
        var _title: String? = null
        var _description: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // status is read by SessionStatusAdapter into a SessionStatus. toJson uses the same
                // adapter, so writing and reading stay symmetric.
                0 -> _status = SessionStatusAdapter.fromJson(reader, customScalarAdapters)
                // progress is read as a nullable double, so JSON null leaves it null rather than
                // failing.
                1 -> _progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: an object with status, "name":"s1", "index":0 and "title":"T" but no progress
        // or description gives progress = null and description = null; dropping name instead
        // throws at !!.
        return GetProgressDetailQuery.SessionInfo(
            status = _status!!,
            progress = _progress,
            name = _name!!,
            index = _index!!,
            title = _title!!,
            description = _description
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressDetailQuery.SessionInfo) {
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
