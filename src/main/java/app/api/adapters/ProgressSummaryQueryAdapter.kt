/*
 * Converts the Query result of GetProgressSummaryQuery, which holds a single getProgressSummary
 * field, to and from JSON. In both directions the nested value goes to PrescriptionInfoAdapter
 * through obj(false), so its contents are handled there and this adapter handles only the outer
 * key.
 */
package app.api.adapters

import com.evratia.android.api.GetProgressSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ProgressSummaryQueryAdapter: Adapter<GetProgressSummaryQuery.Query> {
    private val RESPONSE_NAMES = listOf("getProgressSummary")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgressSummaryQuery.Query {
        var getProgressSummary: GetProgressSummaryQuery.GetProgressSummary? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getProgressSummary =
                    PrescriptionInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // getProgressSummary is required: if the key never appears or is null, the !! throws
        // NullPointerException.
        return GetProgressSummaryQuery.Query(
            getProgressSummary = getProgressSummary!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgressSummaryQuery.Query) {
        writer.name("getProgressSummary")
        PrescriptionInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.getProgressSummary)
    }
}
