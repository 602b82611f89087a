/*
 * Converts the journey-map header between JSON and GetJourneyMapInfo: title, current day position,
 * day count and list of phases. Scalars go through the library's built-in adapters, while each
 * phase is parsed by JourneyMapItemAdapter wrapped in obj() and list(). fromJson accepts fields in
 * any order. title, numberOfDays and phases are required and checked only after the loop, while
 * currentDayIndex and currentDayProgress may be null or absent.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetJourneyMapInfoQuery

object PhaseScheduleAdapter : Adapter<GetJourneyMapInfoQuery.GetJourneyMapInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetJourneyMapInfoQuery.GetJourneyMapInfo {
      var title: String? = null
      var currentDayIndex: Int? = null
      var currentDayProgress: Double? = null
      var numberOfDays: Int? = null
      var phases: List<GetJourneyMapInfoQuery.Phase>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // The current-day fields use nullable adapters, so a JSON null or a missing key leaves
          // them null.
          1 -> currentDayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> currentDayProgress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // numberOfDays uses IntAdapter, which yields a non-null Int, unlike the two current-day
          // fields.
          3 -> numberOfDays = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads the JSON array and hands each element to JourneyMapItemAdapter, with
          // obj() opening and closing each element's object. For example, an array of three phase
          // objects yields a three-item list.
          4 -> phases = (JourneyMapItemAdapter.obj()).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If title, numberOfDays or phases never appeared, the matching !! throws
      // NullPointerException and no header is built.
      return GetJourneyMapInfoQuery.GetJourneyMapInfo(
        title = title!!,
        currentDayIndex = currentDayIndex,
        currentDayProgress = currentDayProgress,
        numberOfDays = numberOfDays!!,
        phases = phases!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery.GetJourneyMapInfo) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("currentDayIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentDayIndex)
      writer.name("currentDayProgress")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.currentDayProgress)
      writer.name("numberOfDays")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfDays)
      // toJson mirrors fromJson field for field and writes null current-day values as JSON null.
      writer.name("phases")
      (JourneyMapItemAdapter.obj()).list().toJson(writer, customScalarAdapters, value.phases)
    }

    private val RESPONSE_NAMES = listOf("title", "currentDayIndex", "currentDayProgress", "numberOfDays", "phases")
  }
