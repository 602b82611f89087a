/*
 * Converts a toolkit context, an optional name and an optional index, between JSON and
 * GetToolkitDataQuery.Context. Neither field is asserted, so an empty JSON object yields a context
 * with both values null.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetToolkitDataQuery

object NameIndexAdapter : Adapter<GetToolkitDataQuery.Context> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetToolkitDataQuery.Context {
      var name: String? = null
      var index: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name uses NullableStringAdapter, unlike the required names in ItemAdapter and
          // NameDescriptionAdapter, so a JSON null is accepted here.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> index = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetToolkitDataQuery.Context(
        name = name,
        index = index
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetToolkitDataQuery.Context) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("index")
      // A null index is written as JSON null, so a round trip keeps both values as they were.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.index)
    }

    private val RESPONSE_NAMES = listOf("name", "index")
  }
