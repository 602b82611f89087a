/*
 * Converts one dashboard LessonItem between JSON and its Kotlin form. fromJson fills nine nullable
 * locals as selectName reports each known key, then builds the item, asserting that name, type,
 * status and title are non-null. toJson writes all nine keys in list order with the matching
 * adapter. TherapyDayInfoAdapter reads and writes lists of these through
 * LessonItemAdapter.obj().list(), so each array element is one object handled here.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.model2.LessonStatus
import app.model2.LessonType
import api.adapter.input.LessonStatusAdapter
import api.adapter.input.LessonTypeAdapter
import com.evratia.android.api.GetDashboardInfoQuery.LessonItem
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql

internal object LessonItemAdapter : Adapter<LessonItem> {
  /**
   * The when branches test these positions, so inserting a key in the middle shifts every later
   * branch. For example, "title" is index 7 and "description" is index 8.
   */
  private val RESPONSE_NAMES = listOf(
    "name",
    "type",
    "lessonIndex",
    "status",
    "duration",
    "progress",
    "resumeContentName",
    "title",
    "description"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonItem {
    var _name: String? = null
    var _type: LessonType? = null
    var _lessonIndex: Int? = null
    var _status: LessonStatus? = null
    var _duration: Int? = null
    var _progress: Double? = null
    var _resumeContentName: String? = null
    var _title: String? = null
    var _description: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        // type is read into LessonType by LessonTypeAdapter, and status into LessonStatus by
        // LessonStatusAdapter; toJson uses the same adapter per key so values round-trip.
        1 -> _type = LessonTypeAdapter.fromJson(reader, customScalarAdapters)
        // lessonIndex, duration, progress and resumeContentName use nullable adapters, so a JSON
        // null or an absent key leaves them null and the item is still built.
        2 -> _lessonIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _status = LessonStatusAdapter.fromJson(reader, customScalarAdapters)
        4 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> _progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _resumeContentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name, type, status and title are required: if any of them never appeared, !! throws
    // NullPointerException and no LessonItem is returned. The other five fields may stay null.
    return LessonItem(
      name = _name!!,
      type = _type!!,
      lessonIndex = _lessonIndex,
      status = _status!!,
      duration = _duration,
      progress = _progress,
      resumeContentName = _resumeContentName,
      title = _title!!,
      description = _description
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LessonItem,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("type")
    LessonTypeAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("lessonIndex")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.lessonIndex)

    writer.name("status")
    LessonStatusAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

    writer.name("progress")
    // progress is written as a nullable double, so a missing value goes out as JSON null under its
    // key instead of being dropped.
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.progress)

    writer.name("resumeContentName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.resumeContentName)

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
