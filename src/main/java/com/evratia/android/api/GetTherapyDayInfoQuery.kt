/*
 * Fetches one day of a therapy for a given therapy name and version, optionally at a chosen day
 * index. The client sends OPERATION_DOCUMENT with the variables that TherapyDayInputAdapter writes
 * from this object. The adapter from QueryAdapter turns the response into the nested result
 * classes, from GetTherapyDayInfoDataResult through the record and DayInfo down to its topics and
 * tools. As a data class, two queries are equal only when therapyName, therapyVersion and dayIndex
 * all match.
 */
package com.evratia.android.api

import app.api.adapters.QueryAdapter
import app.api.adapters.TherapyDayInputAdapter
import app.model2.ResourceType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The day view's query. Its adapters (QueryAdapter, GetTherapyDayInfoQueryAdapter,
 * CurrentDayInfoAdapter, DayInfoAdapter, ...) read the fields that the document selects.
 */
data class GetTherapyDayInfoQuery(
  val therapyName: String,
  val therapyVersion: String,
  val dayIndex: Optional<Int?> = Optional.Absent,
) : Query<GetTherapyDayInfoQuery.GetTherapyDayInfoDataResult> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * TherapyDayInputAdapter writes the three variables. dayIndex defaults to Optional.Absent, which
   * Apollo keeps apart from Optional.Present(null), and the document declares $dayIndex as a
   * nullable Int.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TherapyDayInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<GetTherapyDayInfoDataResult> = QueryAdapter.obj()

  data class GetTherapyDayInfoDataResult(
    val query: GetTherapyDayInfoQueryResult,
  ) : Query.Data

  data class GetTherapyDayInfoQueryResult(
    val therapyDayInfo: GetTherapyDayInfoRecord,
  )

  /**
   * currentDayIndex may be null, but numberOfDays and dayInfo are always present in a parsed
   * result.
   */
  data class GetTherapyDayInfoRecord(
    val currentDayIndex: Int?,
    val numberOfDays: Int,
    val dayInfo: DayInfo,
  )

  /**
   * topics is a non-null list of non-null items. tools may be null as a whole and may also hold
   * null entries. components is never null, but its entries may be.
   */
  data class DayInfo(
    val dayIndex: Int,
    val contentName: String,
    val title: String,
    val completionMessage: CompletionMessage?,
    val topics: List<Topic>,
    val tools: List<Tool?>?,
    val components: List<String?>,
  )

  data class CompletionMessage(
    val title: String,
    val body: String,
  )

  data class Topic(
    val contentName: String,
    val status: String,
    val duration: Int,
    val title: String,
    val resumeContentName: String?,
    val progress: Double?,
  )

  /**
   * Either resourceInfo or activityInfo may be null, so readers must check each one.
   */
  data class Tool(
    val type: String,
    val resourceInfo: ResourceInfo?,
    val activityInfo: ActivityInfo?,
  )

  data class ResourceInfo(
    val name: String?,
    val title: String?,
    val resourceType: ResourceType?,
    val url: String?,
    val thumbImageName: String?,
    val guidanceText: String?,
  )

  data class ActivityInfo(
    val activityType: String?,
    val subType: String?,
    val title: String?,
  )

  companion object {
    const val OPERATION_ID: String = "71ed89c166b8cb0c4e504000ca0cd8e07a8ade0a51ff0702c03337d079bf01b5"

    const val OPERATION_NAME: String = "getTherapyDayInfo"

    /**
     * Selects every field that the result classes declare, so a field added to the document needs
     * a matching property and adapter read.
     */
    const val OPERATION_DOCUMENT: String = "query getTherapyDayInfo(\$therapyName: String!, \$therapyVersion: String!, \$dayIndex: Int) { query { getTherapyDayInfo(therapyName: \$therapyName, therapyVersion: \$therapyVersion, dayIndex: \$dayIndex) { currentDayIndex numberOfDays dayInfo { dayIndex contentName title completionMessage { title body } topics { contentName status duration title resumeContentName progress } tools { type resourceInfo { name title resourceType url thumbImageName guidanceText } activityInfo { activityType subType title } } components } } } }"
  }
}
