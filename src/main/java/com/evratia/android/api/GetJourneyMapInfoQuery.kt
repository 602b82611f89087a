/*
 * Defines a GraphQL query that fetches one therapy's journey map: its title, current day position
 * and progress, day count, and its phases with their days. The query object holds the therapy name
 * and version and hands itself to GetJourneyMapInfoQueryVariablesAdapter when variables are
 * serialized. QueryResponseAdapter, wrapped by obj, parses the reply into nested Data, Query,
 * GetJourneyMapInfo, Phase and Day objects that follow the selection set in getQueryText.
 */
package com.evratia.android.api

import app.api.adapters.QueryResponseAdapter
import app.api.adapters.GetJourneyMapInfoQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Both properties fill String! variables in the query text, so each must be supplied for every
 * request.
 */
data class GetJourneyMapInfoQuery(
  val therapyName: String,
  val therapyVersion: String,
) : com.apollographql.apollo3.api.Query<GetJourneyMapInfoQuery.Data> {
  // Operation id
  override fun id(): String = OPERATION_ID

  // Operation document
  override fun document(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  // Adapter for the response data
  override fun adapter(): Adapter<GetJourneyMapInfoQuery.Data>
      = QueryResponseAdapter.obj()


  // Writes the query variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetJourneyMapInfoQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The extra Query level exists because the query text selects getJourneyMapInfo inside a field
   * named query, not directly under data.
   */
  data class Data(
    val query: GetJourneyMapInfoQuery.Query,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Query(
    val getJourneyMapInfo: GetJourneyMapInfoQuery.GetJourneyMapInfo,
  )

  /**
   * Only currentDayIndex and currentDayProgress are nullable, so callers must handle a missing
   * current position; the remaining fields are non-null types.
   */
  data class GetJourneyMapInfo(
    val title: String,
    val currentDayIndex: Int?,
    val currentDayProgress: Double?,
    val numberOfDays: Int,
    val phases: List<GetJourneyMapInfoQuery.Phase>,
  )

  data class Phase(
    val title: String,
    val name: String,
    val startDayIndex: Int,
    val endDayIndex: Int,
    val days: List<GetJourneyMapInfoQuery.Day>,
  )

  data class Day(
    val name: String,
    val description: String?,
  )

  companion object {
    const val OPERATION_ID: String = "38c3c2f543f01188c574f9dc9afb35bd0728a47d9a2eef19b75db9450e5415fa"

    const val OPERATION_NAME: String = "getJourneyMapInfo"

    /**
     * Each field in this selection set matches a property of the nested data classes, so a field
     * added or removed here needs the same change there.
     */
    fun getQueryText(): String = "query getJourneyMapInfo(\$therapyName: String!, \$therapyVersion: String!) { query { getJourneyMapInfo(therapyName: \$therapyName, therapyVersion: \$therapyVersion) { title currentDayIndex currentDayProgress numberOfDays phases { title name startDayIndex endDayIndex days { name description } } } } }"
  }
}
