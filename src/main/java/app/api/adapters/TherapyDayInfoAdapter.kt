/*
 * Converts the dashboard payload, GetDashboardInfo, between JSON and Kotlin, acting as the parent
 * that hands nested values to other adapters. Scalars go through nullable scalar adapters and
 * dateAdapter. activeSession goes through ProgressItemAdapter, and the three arrays go through
 * LessonItemAdapter, ResourceItemAdapter and ActivityDataAdapter, each wrapped in obj() for the
 * per-element object and list() for the array. fromJson gathers ten locals keyed by RESPONSE_NAMES
 * position and builds the result; toJson writes the same ten keys in the same order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.data.adapters.dateAdapter
import com.apollographql.apollo3.api.Adapter
import com.evratia.android.api.GetDashboardInfoQuery.ActiveSession
import com.evratia.android.api.GetDashboardInfoQuery.Component
import com.evratia.android.api.GetDashboardInfoQuery.GetDashboardInfo
import com.evratia.android.api.GetDashboardInfoQuery.LessonItem
import com.evratia.android.api.GetDashboardInfoQuery.Resource
import java.util.Date
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
internal object TherapyDayInfoAdapter : Adapter<GetDashboardInfo> {
  /**
   * The when in fromJson tests these positions. Index 6 must stay "lessonItems", 8 "resources" and
   * 9 "components", the three keys whose values are lists.
   */
  private val RESPONSE_NAMES = listOf(
    "expirationDate",
    "numberOfDaysToExpiration",
    "isTherapyCompleted",
    "greetingText",
    "guidanceText",
    "activeSession",
    "lessonItems",
    "activitiesHeading",
    "resources",
    "components"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetDashboardInfo {
    var _expirationDate: Date? = null
    var _numberOfDaysToExpiration: Int? = null
    var _isTherapyCompleted: Boolean? = null
    var _greetingText: String? = null
    var _guidanceText: String? = null
    var _activeSession: ActiveSession? = null
    var _lessonItems: List<LessonItem>? = null
    var _activitiesHeading: String? = null
    var _resources: List<Resource>? = null
    var _components: List<Component>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // dateAdapter is wrapped in nullable(), so a JSON null expirationDate reads as null
        // instead of being passed to dateAdapter.
        0 ->
                _expirationDate =
                  dateAdapter.nullable().fromJson(reader, customScalarAdapters)
        1 -> _numberOfDaysToExpiration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isTherapyCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _greetingText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _guidanceText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // activeSession is the only nested object allowed to be null. obj() handles the object
        // around ProgressItemAdapter's fields, and nullable() outside it turns a JSON null into a
        // null session.
        5 ->
                _activeSession =
                  ProgressItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and decodes each element with LessonItemAdapter inside obj().
        // An empty array gives an empty list, not null.
        6 -> _lessonItems = LessonItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
        7 -> _activitiesHeading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 ->
                _resources =
                  ResourceItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
        9 ->
                _components =
                  ActivityDataAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only the three lists are required. An absent lessonItems, resources or components key makes
    // !! throw NullPointerException, while the seven other fields may be null.
    return GetDashboardInfo(
      expirationDate = _expirationDate,
      numberOfDaysToExpiration = _numberOfDaysToExpiration,
      isTherapyCompleted = _isTherapyCompleted,
      greetingText = _greetingText,
      guidanceText = _guidanceText,
      activeSession = _activeSession,
      lessonItems = _lessonItems!!,
      activitiesHeading = _activitiesHeading,
      resources = _resources!!,
      components = _components!!
    )
  }

  /**
   * Mirrors fromJson with the same adapter per key, so a written GetDashboardInfo reads back
   * unchanged; null optionals become JSON null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetDashboardInfo,
  ) {
    writer.name("expirationDate")
    dateAdapter.nullable().toJson(writer, customScalarAdapters, value.expirationDate)

    writer.name("numberOfDaysToExpiration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDaysToExpiration)

    writer.name("isTherapyCompleted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTherapyCompleted)

    writer.name("greetingText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.greetingText)

    writer.name("guidanceText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guidanceText)

    writer.name("activeSession")
    ProgressItemAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.activeSession)

    writer.name("lessonItems")
    LessonItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.lessonItems)

    writer.name("activitiesHeading")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.activitiesHeading)

    writer.name("resources")
    // Each resource is written as its own object via obj(), inside one array produced by list().
    ResourceItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.resources)

    writer.name("components")
    ActivityDataAdapter.obj().list().toJson(writer, customScalarAdapters, value.components)
  }
}
