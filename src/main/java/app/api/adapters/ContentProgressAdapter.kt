/*
 * Maps a Topic of GetTherapyDayInfoQuery to and from JSON. fromJson gathers the six fields into
 * nullable locals keyed by their position in RESPONSE_NAMES, then builds the Topic. It demands
 * contentName, status, duration and title, while resumeContentName and progress may stay null.
 * toJson writes the same six keys back in list order and uses the Nullable adapters for the two
 * optional ones, so a null goes out as JSON null.
 */
package app.api.adapters

import com.evratia.android.api.GetTherapyDayInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ContentProgressAdapter: Adapter<GetTherapyDayInfoQuery.Topic> {
    /**
     * Indices 0 to 5 here are the branch numbers in fromJson. progress is index 5, so a new name
     * must be appended, or else every branch must be renumbered.
     */
    private val RESPONSE_NAMES = listOf("contentName","status","duration","title","resumeContentName", "progress")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoQuery.Topic {
        var contentName: String? = null
        var status: String? = null
        var duration: Int? = null
        var title: String? = null
        var resumeContentName: String? = null
        var progress: Double? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 ->contentName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                // duration is read with the non-null IntAdapter, so a JSON null here fails the
                // read.
                2 -> duration= IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> resumeContentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing or null contentName, status, duration or title throws NullPointerException,
        // while an absent resumeContentName or progress simply stays null.
        return GetTherapyDayInfoQuery.Topic(
            contentName = contentName!!,
            status = status!!,
            duration = duration!!,
            title = title!!,
            resumeContentName = resumeContentName,
            progress = progress
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoQuery.Topic) {
        writer.name("contentName")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentName)
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("duration")
        IntAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("resumeContentName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resumeContentName)
        writer.name("progress")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.progress)
    }
}
