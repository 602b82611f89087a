/*
 * Wraps the progress-summary query's single "query" key. fromJson hands its value to
 * ProgressSummaryQueryAdapter inside obj() and returns Data, and toJson writes the same key with
 * the same adapter.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetProgressSummaryQuery.Data
import com.evratia.android.api.GetProgressSummaryQuery.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object TherapyQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("query")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _query: Query? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _query = ProgressSummaryQueryAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // If the response object has no "query" key, _query stays null and !! throws
    // NullPointerException instead of building Data.
    return Data(query = _query!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("query")
    ProgressSummaryQueryAdapter.obj().toJson(writer, customScalarAdapters, value.query)
  }
}
