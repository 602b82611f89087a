/*
 * Maps the top-level getTherapyDayInfo response key to GetTherapyDayInfoQueryResult and back. It
 * delegates the nested object to CurrentDayInfoAdapter wrapped in obj(), which opens and closes
 * that object around the adapter's fields.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetTherapyDayInfoQuery.GetTherapyDayInfoQueryResult
import com.evratia.android.api.GetTherapyDayInfoQuery.GetTherapyDayInfoRecord
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object GetTherapyDayInfoQueryAdapter : Adapter<GetTherapyDayInfoQueryResult> {
  private val RESPONSE_NAMES = listOf("getTherapyDayInfo")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetTherapyDayInfoQueryResult {
    var _therapyDayInfo: GetTherapyDayInfoRecord? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
                _therapyDayInfo =
                CurrentDayInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The JSON key is getTherapyDayInfo but the property is therapyDayInfo. If the key never
    // appears, the !! throws NullPointerException instead of returning a result.
    return GetTherapyDayInfoQueryResult(therapyDayInfo = _therapyDayInfo!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTherapyDayInfoQueryResult,
  ) {
    writer.name("getTherapyDayInfo")
    CurrentDayInfoAdapter.obj().toJson(writer, customScalarAdapters, value.therapyDayInfo)
  }
}
