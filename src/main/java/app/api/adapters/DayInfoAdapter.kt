/*
 * Converts GetTherapyDayInfoQuery.DayInfo, the largest record here, between JSON and Kotlin. Three
 * scalar keys are required, completionMessage is an optional nested object, and topics, tools and
 * components are arrays built by stacking obj, nullable and list around the element adapters.
 * fromJson reads the seven keys in any order and builds DayInfo at the end; toJson writes them
 * back in list order with identical adapter chains, which must be kept matched when either side
 * changes.
 */
package app.api.adapters

import app.data.adapters.stringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.GetTherapyDayInfoQuery

object DayInfoAdapter: Adapter<GetTherapyDayInfoQuery.DayInfo> {
    private val RESPONSE_NAMES = listOf("dayIndex", "contentName", "title", "completionMessage", "topics", "tools", "components")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTherapyDayInfoQuery.DayInfo {
        var _dayIndex: Int? = null
        var _contentName: String? = null
        var _title: String? = null
        var _completionMessage: GetTherapyDayInfoQuery.CompletionMessage? = null
        var _topics: List<GetTherapyDayInfoQuery.Topic>? = null
        var _tools: List<GetTherapyDayInfoQuery.Tool?>? = null
        var _components: List<String?>? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _dayIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _contentName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                // completionMessage is either a nested object or JSON null; the nullable() wrapper
                // turns the latter into null.
                3 -> _completionMessage = TitleBodyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // topics is a required array whose elements are non-null nested objects.
                4 -> _topics = ContentProgressAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                // Read from the inside out: each element object may be null, and the outer
                // nullable() lets the whole array be null, so both [{...}, null] and null are
                // accepted.
                5 -> _tools = ActivityItemAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // components allows null elements but has no outer nullable(), so ["a", null]
                // becomes listOf("a", null) and the array itself is expected.
                6 -> _components = stringAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The optional keys completionMessage and tools pass through as null when absent; the
        // other five throw at !!.
        return GetTherapyDayInfoQuery.DayInfo(
            dayIndex = _dayIndex!!,
            contentName = _contentName!!,
            title = _title!!,
            completionMessage = _completionMessage,
            topics = _topics!!,
            tools = _tools,
            components = _components!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTherapyDayInfoQuery.DayInfo
    ) {
        writer.name("dayIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.dayIndex)
        writer.name("contentName")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentName)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("completionMessage")
        TitleBodyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.completionMessage)
        writer.name("topics")
        ContentProgressAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.topics)
        writer.name("tools")
        ActivityItemAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tools)
        writer.name("components")
        stringAdapter.nullable().list().toJson(writer, customScalarAdapters, value.components)
    }

}
