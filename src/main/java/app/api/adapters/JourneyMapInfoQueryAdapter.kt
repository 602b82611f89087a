/*
 * Maps the object that holds "getJourneyMapInfo" to GetJourneyMapInfoQuery.Query and back. The
 * nested value goes to PhaseScheduleAdapter inside an obj() wrapper in both directions.
 */
package app.api.adapters

import com.evratia.android.api.GetJourneyMapInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object JourneyMapInfoQueryAdapter : Adapter<GetJourneyMapInfoQuery.Query> {
    private val RESPONSE_NAMES = listOf("getJourneyMapInfo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJourneyMapInfoQuery.Query {
        // Null until the "getJourneyMapInfo" name is matched; a selectName result other than 0
        // ends the loop below.
        var getJourneyMapInfo: GetJourneyMapInfoQuery.GetJourneyMapInfo? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // PhaseScheduleAdapter reads the nested object. The same chain is used in toJson().
                0 -> getJourneyMapInfo = PhaseScheduleAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required: if the loop ends without reading it, !! throws a
        // NullPointerException instead of building Query.
        return GetJourneyMapInfoQuery.Query(getJourneyMapInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery.Query) {
        writer.name("getJourneyMapInfo")
        PhaseScheduleAdapter.obj().toJson(writer, customScalarAdapters, value.getJourneyMapInfo)
    }
}
