/*
 * Converts one session's summary in a progress report between JSON and
 * GetProgressSummaryQuery.SessionSummary. fromJson gathers the six fields into nullable locals as
 * keys arrive in any order, then builds the model and asserts the required fields. toJson writes
 * the same six names back in list order. status is handled by SessionStatusAdapter, and the other
 * fields use Apollo's built-in scalar adapters.
 */
package app.api.adapters

import com.evratia.android.api.GetProgressSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.SessionStatusAdapter
import app.model2.SessionStatus

/**
 * internal keeps this adapter visible only within its own module.
 */
internal object SessionSummaryAdapter:Adapter<GetProgressSummaryQuery.SessionSummary> {
    /**
     * A name's position here selects its branch below, so keep both in the same order.
     */
    private val RESPONSE_NAMES = listOf("status","progress","name","index","title","description")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressSummaryQuery.SessionSummary {
        // Every local starts null so that a missing key can be told apart from one that was read,
        // and the !! checks below rely on that.
        var status: SessionStatus? = null
        var progress: Double? = null
        var name: String? = null
        var index: Int? = null
        var title: String? = null
        var description: String? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // status goes through SessionStatusAdapter on both read and write, so change them
                // together.
                0 -> status = SessionStatusAdapter.fromJson(reader, customScalarAdapters)
                // progress is a Double? read leniently, so a JSON null and a missing key both
                // leave it null.
                1 -> progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // name, index and title use the non-null StringAdapter and IntAdapter, unlike
                // progress and description.
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // status, name, index and title are required and throw NullPointerException when absent.
        // progress and description may remain null.
        return GetProgressSummaryQuery.SessionSummary(
            status = status!!,
            progress = progress,
            name = name!!,
            index = index!!,
            title = title!!,
            description = description
        )
    }

    /**
     * Writes the six names in RESPONSE_NAMES order. A null progress or description is written as a
     * JSON null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressSummaryQuery.SessionSummary) {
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
