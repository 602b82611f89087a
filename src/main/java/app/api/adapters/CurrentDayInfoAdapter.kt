/*
 * Converts GetTherapyDayInfoQuery.GetTherapyDayInfoRecord to and from JSON, with an optional
 * currentDayIndex, a required numberOfDays and a required nested dayInfo object handled by
 * DayInfoAdapter. Reading and writing use the same adapter for each key, so the two directions
 * stay in step.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetTherapyDayInfoQuery

object CurrentDayInfoAdapter: Adapter<GetTherapyDayInfoQuery.GetTherapyDayInfoRecord> {
    private val RESPONSE_NAMES = listOf("currentDayIndex", "numberOfDays", "dayInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTherapyDayInfoQuery.GetTherapyDayInfoRecord {
        // The local names differ from the JSON keys: _dayIndex holds currentDayIndex and _numDays
        // holds numberOfDays.
        var _dayIndex: Int? = null
        var _numDays: Int? = null
        var _dayInfo: GetTherapyDayInfoQuery.DayInfo? = null

        // The label makes the break in the else branch leave the while loop, which ends reading
        // once selectName gives no listed key.
        LOOP@ while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _dayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _numDays = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _dayInfo = DayInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@LOOP
            }
        }

        // currentDayIndex may stay null: {"currentDayIndex":null,"numberOfDays":7,"dayInfo":{...}}
        // gives currentDayIndex = null and numberOfDays = 7, while a missing numberOfDays or
        // dayInfo throws at !!.
        return GetTherapyDayInfoQuery.GetTherapyDayInfoRecord(
            currentDayIndex = _dayIndex,
            numberOfDays = _numDays!!,
            dayInfo = _dayInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTherapyDayInfoQuery.GetTherapyDayInfoRecord
    ) {
        writer.name("currentDayIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentDayIndex)
        writer.name("numberOfDays")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfDays)
        writer.name("dayInfo")
        DayInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.dayInfo)
    }
}
