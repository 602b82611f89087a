/*
 * Converts one journey-map phase between JSON and GetJourneyMapInfoQuery.Phase: two strings, two
 * integer day indices, and a list of day objects read and written through NameDescriptionAdapter.
 * fromJson collects fields in whatever order they arrive and then requires all five. toJson writes
 * them in RESPONSE_NAMES order.
 */
package app.api.adapters

import com.evratia.android.api.GetJourneyMapInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object JourneyMapItemAdapter : Adapter<GetJourneyMapInfoQuery.Phase> {
    /**
     * List positions are the branch numbers in fromJson(). Reordering this list means renumbering the
     * when branches.
     */
    private val RESPONSE_NAMES = listOf("title", "name", "startDayIndex", "endDayIndex", "days")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJourneyMapInfoQuery.Phase {
        // Each local stays null until its name is matched; a repeated name overwrites the earlier
        // value.
        var title: String? = null
        var name: String? = null
        var startDayIndex: Int? = null
        var endDayIndex: Int? = null
        var days: List<GetJourneyMapInfoQuery.Day>? = null
        while(true) {
            // selectName returns the position in RESPONSE_NAMES, so "startDayIndex" arrives as 2
            // and goes to IntAdapter; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startDayIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> endDayIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each element is an object handled by NameDescriptionAdapter inside obj(). This
                // list has no nullable() wrapper, unlike the list in ActivityRecordsQueryAdapter.
                4 -> days = NameDescriptionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field throws NullPointerException at its !!. Arguments are checked in source
        // order, so if only "title" and "name" were read, the check on startDayIndex is the one
        // that fails.
        return GetJourneyMapInfoQuery.Phase(
        title =  title!!
        ,
        name =  name!!
        ,
        startDayIndex =  startDayIndex!!
        ,
        endDayIndex =  endDayIndex!!
        ,
        days =  days!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery.Phase) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("startDayIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.startDayIndex)
        writer.name("endDayIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.endDayIndex)
        writer.name("days")
        NameDescriptionAdapter.obj().list().toJson(writer, customScalarAdapters, value.days)
    }
}
