/*
 * Maps the therapy-day-info result, a wrapper with one required field named query. Its nested
 * object is handled by GetTherapyDayInfoQueryAdapter through obj(false), which opens and closes
 * that object around the delegate in both directions.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetTherapyDayInfoQuery.GetTherapyDayInfoDataResult
import com.evratia.android.api.GetTherapyDayInfoQuery.GetTherapyDayInfoQueryResult

object QueryAdapter : Adapter<GetTherapyDayInfoDataResult> {
    private val RESPONSE_NAMES = listOf("query")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoDataResult {
        var _query: GetTherapyDayInfoQueryResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _query = GetTherapyDayInfoQueryAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no query field was read, the !! throws NullPointerException instead of returning a
        // result with a null query.
        return GetTherapyDayInfoDataResult(
            query = _query!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTherapyDayInfoDataResult) {
        writer.name("query")
        GetTherapyDayInfoQueryAdapter.obj(false).toJson(writer, customScalarAdapters, value.query)
    }
}
