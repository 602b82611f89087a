/*
 * Defines a GraphQL query for the Apollo Kotlin client that fetches dashboard information for one
 * therapy, identified by name and version. The query object gives the client its text, name and
 * id. It writes its two variables through TherapyRefInputAdapter and parses the response through
 * QueryDataAdapter into the nested data classes below. The result is reached as
 * Data.query.getDashboardInfo, whose lists hold lesson items, resources and components.
 */
package com.evratia.android.api

import app.api.adapters.QueryDataAdapter
import app.api.adapters.TherapyRefInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import app.model2.LessonStatus
import app.model2.LessonType
import app.model2.ResourceType
import app.model2.SessionStatus
import app.model2.TriggerType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetDashboardInfoQuery(
  val therapyName: String,
  val therapyVersion: String,
) : Query<GetDashboardInfoQuery.Data> {
  /**
   * id() returns the fixed OPERATION_ID constant rather than a value computed from the query text,
   * so editing queryText leaves the id unchanged.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = queryText()

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" and has type Query, with no selections listed here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed to TherapyRefInputAdapter, which must write therapyName and
    // therapyVersion as the $therapyName and $therapyVersion variables declared in queryText.
    TherapyRefInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps QueryDataAdapter as an object adapter, and the field names it reads must match the
   * selection set in queryText.
   */
  override fun adapter(): Adapter<Data> =
      QueryDataAdapter.obj()

  data class Data(
    val query: Query,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * This nested Query shadows the Apollo Query interface inside the class, which is why Data
   * spells out the interface's full name.
   */
  data class Query(
    val getDashboardInfo: GetDashboardInfo,
  )

  /**
   * Only the two lists and components are non-nullable here; every scalar field may be null in the
   * response.
   */
  data class GetDashboardInfo(
    val expirationDate: Date?,
    val numberOfDaysToExpiration: Int?,
    val isTherapyCompleted: Boolean?,
    val greetingText: String?,
    val guidanceText: String?,
    val activeSession: ActiveSession?,
    val lessonItems: List<LessonItem>,
    val activitiesHeading: String?,
    val resources: List<Resource>,
    val components: List<Component>,
  )

  data class ActiveSession(
    val status: SessionStatus,
    val progress: Double?,
    val name: String,
    val index: Int,
    val title: String,
    val description: String?,
  )

  data class LessonItem(
    val name: String,
    val type: LessonType,
    val lessonIndex: Int?,
    val status: LessonStatus,
    val duration: Int?,
    val progress: Double?,
    val resumeContentName: String?,
    val title: String,
    val description: String?,
  )

  data class Resource(
    val name: String?,
    val title: String?,
    val resourceType: ResourceType?,
    val url: String?,
    val duration: Int?,
    val thumbImageName: String?,
    val guidanceText: String?,
    val categoryName: String?,
  )

  data class Component(
    val uid: String,
    val name: String,
    val type: TriggerType,
    val subType: String,
    val props: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "4a932fe2ca7d2da4f7205e5a1af5eb4d9b2c5aa046c1b001c373123eae0d7f6c"

    const val OPERATION_NAME: String = "getDashboardInfo"

    /**
     * ${'$'} puts a literal dollar sign in the string, since a plain $ would start Kotlin string
     * interpolation. The fields in this text must stay in step with the data classes above.
     */
    fun queryText(): String =
        "query getDashboardInfo(${'$'}therapyName: String!, ${'$'}therapyVersion: String!) { query { getDashboardInfo(therapyName: ${'$'}therapyName, therapyVersion: ${'$'}therapyVersion) { expirationDate numberOfDaysToExpiration isTherapyCompleted greetingText guidanceText activeSession { status progress name index title description } lessonItems { name type lessonIndex status duration progress resumeContentName title description } activitiesHeading resources { name title resourceType url duration thumbImageName guidanceText categoryName } components { uid name type subType props } } } }"
  }
}
