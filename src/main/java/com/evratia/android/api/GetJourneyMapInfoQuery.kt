package com.evratia.android.api

import app.api.adapters.QueryResponseAdapter
import app.api.adapters.TherapyInputAdapter5
import app.graphql.adapter.b_2
import app.graphql.adapter.d
import app.graphql.adapter.j_2
import app.graphql.adapter.v_2
import app.graphql.adapter.z_2
import x5.g_2

data class GetJourneyMapInfoQuery(
  val therapyName: String,
  val therapyVersion: String,
) : z_2<GetJourneyMapInfoQuery.Data> {
  // Operation id
  override fun c(): String = OPERATION_ID

  // Operation document
  override fun d(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  // Adapter for the response data
  override fun b(): b_2<GetJourneyMapInfoQuery.Data>
      = QueryResponseAdapter.d()


  // Writes the query variables
  override fun a(writer: g_2, customScalarAdapters: j_2) {
    TherapyInputAdapter5.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val query: GetJourneyMapInfoQuery.Query,
  ) : v_2.a_2

  /**
   * The query text selects getJourneyMapInfo inside a field named query, so Data carries this
   * extra level; the layout and version queries have none.
   */
  data class Query(
    val getJourneyMapInfo: GetJourneyMapInfoQuery.GetJourneyMapInfo,
  )

  /**
   * currentDayIndex and currentDayProgress may be null in the response, while numberOfDays and
   * phases are declared non-null.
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
     * Both variables are required (String!), matching the non-null constructor parameters.
     */
    fun getQueryText(): String = "query getJourneyMapInfo(\$therapyName: String!, \$therapyVersion: String!) { query { getJourneyMapInfo(therapyName: \$therapyName, therapyVersion: \$therapyVersion) { title currentDayIndex currentDayProgress numberOfDays phases { title name startDayIndex endDayIndex days { name description } } } } }"
  }
}
