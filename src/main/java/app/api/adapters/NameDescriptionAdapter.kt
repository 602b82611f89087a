/*
 * Converts a journey-map day, made of a required name and a nullable description, between JSON and
 * GetJourneyMapInfoQuery.Day. fromJson gathers the fields in any order and checks name only when
 * building the result.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetJourneyMapInfoQuery

/** Adapter for a day of the journey map (name and optional description). */
object NameDescriptionAdapter : Adapter<GetJourneyMapInfoQuery.Day> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetJourneyMapInfoQuery.Day {
      var name: String? = null
      var description: String? = null

      while (true) {
        // For {"description":null,"name":"Day 1"}, selectName first returns 1 and description
        // stays null. It then returns 0 and name is set to "Day 1", and the next call ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name!! throws NullPointerException if the name field never appeared, while a missing
      // description is simply kept as null.
      return GetJourneyMapInfoQuery.Day(
        name = name!!,
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery.Day) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      // A null description is written as an explicit JSON null rather than omitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    private val RESPONSE_NAMES = listOf("name", "description")
  }
