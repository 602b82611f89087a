/*
 * Converts the top-level data of the journey-map query. It has one required field, query, whose
 * object is handed to JourneyMapInfoQueryAdapter through obj().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetJourneyMapInfoQuery

object QueryResponseAdapter : Adapter<GetJourneyMapInfoQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetJourneyMapInfoQuery.Data {
      var query: GetJourneyMapInfoQuery.Query? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around JourneyMapInfoQueryAdapter. There is
          // no nullable() wrapper here, unlike in FillPrescriptionAdapter.
          0 -> query = JourneyMapInfoQueryAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // query!! throws NullPointerException if the response has no query field.
      return GetJourneyMapInfoQuery.Data(
        query = query!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery.Data) {
      writer.name("query")
      JourneyMapInfoQueryAdapter.obj().toJson(writer, customScalarAdapters, value.query)
    }

    private val RESPONSE_NAMES = listOf("query")
  }
