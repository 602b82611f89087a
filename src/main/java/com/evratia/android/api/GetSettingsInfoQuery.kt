/*
 * Defines a GraphQL query that, for a therapy name and version, fetches settings: configuration,
 * prescription status, start and expiration dates, days to expiration and a completion flag.
 * serializeVariables hands the constructor properties to a variables adapter, document() supplies
 * the query text, and adapter() parses the response into Data, then Query, then GetSettingsInfo.
 * The nested classes mirror the selection's nesting.
 */
package com.evratia.android.api

import app.api.adapters.GetSettingsInfoQueryDataAdapter
import app.api.adapters.GetSettingsInfoQueryVariablesAdapter
import app.model2.EldaRexStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class GetSettingsInfoQuery(
  val therapyName: String,
  val therapyVersion: String
) : com.apollographql.apollo3.api.Query<GetSettingsInfoQuery.Data> {

  companion object {
    /**
     * id() repeats this literal, so both must change together.
     */
    const val OPERATION_ID = "c9aa4c9bf834ff09313a4749aff24a0b4f1e8a9feaac85b1a25376d04e34b930"
    const val OPERATION_NAME = "getSettingsInfo"
    /**
     * The selection wraps getSettingsInfo in a field named query, which is why Data holds a Query
     * that holds GetSettingsInfo; variable names here must match those written by
     * serializeVariables().
     */
    fun getQueryText(): String = "query getSettingsInfo(\$therapyName: String!, \$therapyVersion: String!) { query { getSettingsInfo(therapyName: \$therapyName, therapyVersion: \$therapyVersion) { configuration prescriptionStatus startDate expirationDate numberOfDaysToExpiration isTherapyCompleted } } }"
  }

  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed as the value, so the adapter reads therapyName and
    // therapyVersion from it.
    GetSettingsInfoQueryVariablesAdapter.toJson(writer, customScalarAdapters, value = this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = GetSettingsInfoQueryDataAdapter.obj(false)

  // Operation id.
  override fun id(): String = "c9aa4c9bf834ff09313a4749aff24a0b4f1e8a9feaac85b1a25376d04e34b930"

  // Query document.
  override fun document(): String = getQueryText()

  /**
   * Repeats the OPERATION_NAME literal rather than referencing it, so both must change together.
   */
  override fun name(): String = "getSettingsInfo"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  data class Data(
    val query: Query
  ) : com.apollographql.apollo3.api.Query.Data

  data class Query(
    val getSettingsInfo: GetSettingsInfo
  )

  /**
   * Every field is nullable, so callers must handle any of them being absent.
   */
  data class GetSettingsInfo(
    val configuration: String?,
    val prescriptionStatus: EldaRexStatus?,
    val startDate: Date?,
    val expirationDate: Date?,
    val numberOfDaysToExpiration: Int?,
    val isTherapyCompleted: Boolean?
  )
}
