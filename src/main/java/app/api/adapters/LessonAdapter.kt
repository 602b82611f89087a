/*
 * Converts a lesson entry of the progress-detail response between JSON and LessonItem. fromJson
 * collects each recognised field into a local nullable variable, in whatever order the fields
 * arrive, then builds the LessonItem and insists on name, type, status and title. toJson writes
 * all eight fields back in a fixed order and emits null for absent optional ones. The enum fields
 * go through LessonTypeAdapter and LessonStatusAdapter.
 */
package app.api.adapters

import api.adapter.input.LessonStatusAdapter
import api.adapter.input.LessonTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.LessonStatus
import app.model2.LessonType
import com.evratia.android.api.GetProgressDetailQuery.LessonItem

object LessonAdapter : Adapter<LessonItem> {
    /**
     * The index of each name here is its case number in fromJson's when, so reordering or
     * inserting a name without renumbering the cases would store values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("name", "type", "lessonIndex", "status", "progress", "resumeContentName", "title", "description")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonItem {
        var _name: String? = null
        var _type: LessonType? = null
        var _lessonIndex: Int? = null
        var _status: LessonStatus? = null
        var _progress: Double? = null
        var _resumeContentName: String? = null
        var _title: String? = null
        var _description: String? = null
        // Each pass consumes one field, and the loop ends once selectName returns a value outside
        // 0..7, which leaves any field not seen at null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _type = LessonTypeAdapter.fromJson(reader, customScalarAdapters)
                // Nullable adapters accept a JSON null, so lessonIndex, progress,
                // resumeContentName and description may be null or missing.
                2 -> _lessonIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> _status = LessonStatusAdapter.fromJson(reader, customScalarAdapters)
                4 -> _progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> _resumeContentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Required fields are unwrapped with !!, so an object that lacks, say, status throws
        // NullPointerException here. One that holds only name, type, status and title yields a
        // LessonItem with the other four null.
        return LessonItem(
            name = _name!!,
            type = _type!!,
            lessonIndex = _lessonIndex,
            status = _status!!,
            progress = _progress,
            resumeContentName = _resumeContentName,
            title = _title!!,
            description = _description
        )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, nulls included; like fromJson, it neither opens
     * nor closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LessonItem) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("type")
        LessonTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("lessonIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lessonIndex)
        writer.name("status")
        LessonStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("progress")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.progress)
        writer.name("resumeContentName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.resumeContentName)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
