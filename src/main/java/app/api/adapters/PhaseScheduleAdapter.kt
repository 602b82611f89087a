package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.evratia.android.api.GetJourneyMapInfoQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Journey map header. title, numberOfDays and phases are required. currentDayIndex and
 * currentDayProgress may be null.
 */
object PhaseScheduleAdapter : Adapter<GetJourneyMapInfoQuery.JourneyMapInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetJourneyMapInfoQuery.JourneyMapInfo {
      var title: String? = null
      var currentDayIndex: Int? = null
      var currentDayProgress: Double? = null
      var numberOfDays: Int? = null
      var phases: List<GetJourneyMapInfoQuery.Phase?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentDayIndex = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> currentDayProgress = Adapters.nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> numberOfDays = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
          // The list itself is required, but its elements are not. [null, {...}] parses, []
          // parses, and a missing phases throws at the !!.
          4 -> phases = Adapters.list(Adapters.nullable(Adapters.obj(JourneyMapItemAdapter))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"title":"T","numberOfDays":3,"phases":[]} parses with currentDayIndex and
      // currentDayProgress null.
      return GetJourneyMapInfoQuery.JourneyMapInfo(
        title = title!!,
        currentDayIndex = currentDayIndex,
        currentDayProgress = currentDayProgress,
        numberOfDays = numberOfDays!!,
        phases = phases!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetJourneyMapInfoQuery.JourneyMapInfo) {
      writer.name("title")
      Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("currentDayIndex")
      Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.currentDayIndex)
      writer.name("currentDayProgress")
      Adapters.nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.currentDayProgress)
      writer.name("numberOfDays")
      Adapters.intAdapter.toJson(writer, customScalarAdapters, value.numberOfDays)
      writer.name("phases")
      Adapters.list(Adapters.nullable(Adapters.obj(JourneyMapItemAdapter))).toJson(writer, customScalarAdapters, value.phases)
    }

    private val RESPONSE_NAMES = listOf("title", "currentDayIndex", "currentDayProgress", "numberOfDays", "phases")
  }
